/*
 * A request call shows the optional dialog and reads the device id on the calling thread. It then
 * runs the HTTP exchange on a shared pool. route rewrites and escapes the address first, read
 * parses the body into rawJson, json and rows, and deliver posts back to close the dialog and call
 * the listener. The parsed reply lives in instance fields that every getter reads, so a client
 * holds one reply at a time. Its getters reflect a request only inside or after that request's
 * callback. ApiResponse extends it with a differently typed listener.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.co.solvinor.hitai2.R;

/**
 * Backend client: one request per call, run off the main thread. The listener is read and called on the main
 * looper after the request ends, so it may be set after the request starts. The code it gets is 0 when the
 * exchange worked (HTTP 200 with a JSON body), the HTTP status for another status, -1 when no answer came.
 */
public class ApiClient {
    /** System property naming the base URL (e.g. http://127.0.0.1:8080) that stands for the *.example hosts and dapi.kakao.com. */
    public static final String BACKEND_PROPERTY = "hitai.backend";
    /** Key of the one list of rows in a backend reply; Kakao replies carry theirs under "documents". */
    public static final String LIST_KEY = "DataList";
    /**
     * A cached pool makes threads on demand and reuses idle ones, so concurrent requests are not
     * capped.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface ResultListener {
        void onResult(int code, ApiClient client);
    }

    private final Context context;
    private final AlertDialog dialog;
    private ResultListener listener;
    private String url;
    /**
     * These start empty, so before any 200 reply the string getters return "" and getDataCount()
     * returns 0.
     */
    private String rawJson = "";
    private JSONObject json = new JSONObject();
    private final List<JSONObject> rows = new ArrayList<>();

    public ApiClient(Context context) {
        this(context, null);
    }

    public ApiClient(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public ResultListener getListener() { return listener; }
    public void setListener(ResultListener listener) { this.listener = listener; }
    public void setResultListener(ResultListener listener) { this.listener = listener; }
    public void setUrl(String url) { this.url = url; }
    public void setFullUrl(String url) { this.url = url; }

    public void requestGetAsync(String url) { request("GET", url, null); }
    /**
     * Uses the url given to setUrl or setFullUrl. With none set, route fails inside the try and
     * the listener gets -1.
     */
    public void requestGetAsync(ResultListener listener) { this.listener = listener; request("GET", url, null); }
    public void execute(ResultListener listener) { requestGetAsync(listener); }
    /** The token is the device id that every request carries. */
    public void requestGetWithTokenAsync(String url) { request("GET", url, null); }
    public void postAsync(String url) { request("POST", url, null); }
    public void postJsonAsync(String url) { request("POST", url, null); }
    /**
     * Adds an Authorization header built from "KakaoAK " and the app key resource; the other calls
     * send none.
     */
    public void searchKakaoAsync(String url) { request("GET", url, "KakaoAK " + context.getString(R.string.kakao_app_key)); }

    private void request(String method, String address, String authorization) {
        // Shown only when not already showing, so a dialog shared by overlapping requests is not
        // shown twice.
        if (dialog != null && !dialog.isShowing()) dialog.show();
        // Read before the hand-off and sent as the DeviceId header, or as an empty string when the
        // system returns null.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        EXECUTOR.execute(() -> {
            int code;
            try {
                HttpURLConnection connection = (HttpURLConnection) route(address).openConnection();
                // Allows 10 s to connect and 30 s to read; a timeout throws and becomes -1.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod(method);
                connection.setRequestProperty("DeviceId", deviceId == null ? "" : deviceId);
                if (authorization != null) connection.setRequestProperty("Authorization", authorization);
                // For any status other than 200 the body is not read, so the getters still return
                // what this client held before.
                code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    read(connection.getInputStream());
                    // The code becomes 0 only after read succeeds; a 200 whose body is not a JSON
                    // object throws in read and ends as -1.
                    code = 0;
                }
                connection.disconnect();
            } catch (Exception e) {
                AppLogger.INSTANCE.error("API 요청 실패 ::: " + address + " ::: " + e);
                code = -1;
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            int result = code;
            // deliver always runs on the main looper, whatever thread finished the request.
            new Handler(Looper.getMainLooper()).post(() -> deliver(result));
        });
    }

    /** Points the hosts that the code names at the setting's base URL, and percent-encodes what a URL can't carry raw. */
    static URL route(String address) throws Exception {
        URL url = new URL(address);
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend != null && (url.getHost().endsWith(".example") || url.getHost().equals("dapi.kakao.com"))) {
            address = backend + url.getFile();
        }
        StringBuilder quoted = new StringBuilder();
        // Works per UTF-8 byte: printable ASCII other than space and the listed characters stays
        // as it is, and everything else becomes %XX. A space becomes %20, and each byte of a
        // Korean syllable is escaped. "%" itself is kept, so already-encoded sequences pass
        // through unchanged.
        for (byte b : address.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c > ' ' && c < 0x7f && "\"<>\\^`{|}[]".indexOf(c) < 0) quoted.append((char) c);
            else quoted.append(String.format("%%%02X", c));
        }
        return new URL(quoted.toString());
    }

    private void read(InputStream in) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns 0 or -1, then decodes the whole body as UTF-8 at once.
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        in.close();
        rawJson = body.toString("UTF-8");
        json = new JSONObject(rawJson);
        // "documents" takes precedence over DataList; when neither is present, rows ends up empty.
        JSONArray list = json.has("documents") ? json.getJSONArray("documents") : json.optJSONArray(LIST_KEY);
        rows.clear();
        // Any element that is not an object makes getJSONObject throw, which turns the whole
        // request into -1.
        for (int i = 0; list != null && i < list.length(); i++) rows.add(list.getJSONObject(i));
    }

    private void deliver(int code) {
        // The dialog closes before the listener runs, so a listener that starts a new request can
        // show it again.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (listener != null) listener.onResult(code, this);
    }

    /**
     * optString returns "" for a missing key; getValue throws IndexOutOfBoundsException for an
     * index outside 0 to getDataCount() - 1.
     */
    public String getResultCode() { return json.optString("resultCode"); }
    public String getMessage() { return json.optString("message"); }
    public String getJsonValue(String key) { return json.optString(key); }
    public String getString(String key) { return getJsonValue(key); }
    public String jsonValue(String key) { return getJsonValue(key); }
    public String getValue(int index, String key) { return rows.get(index).optString(key); }
    public String get(int index, String key) { return getValue(index, key); }
    public int getDataCount() { return rows.size(); }
    /**
     * Returns the live list, which the next reply on this client clears and refills.
     */
    public List<JSONObject> getDataList() { return rows; }
    public List<JSONObject> getItemList() { return rows; }
    public String getRawJson() { return rawJson; }
}
