/*
 * Adds a listener type whose default onResult casts the client to ApiResponse and forwards it to
 * onResponse. A plain ApiClient passed there throws ClassCastException.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

/** The client under the name some callers use; AppUtils makes every client as one of these. */
public class ApiResponse extends ApiClient {
    public interface OnResponseListener extends ResultListener {
        void onResponse(int code, ApiResponse response);

        @Override
        default void onResult(int code, ApiClient client) { onResponse(code, (ApiResponse) client); }
    }

    public ApiResponse(Context context) { super(context); }

    public ApiResponse(Context context, AlertDialog dialog) { super(context, dialog); }
}
