/*
 * Binds the web_view layout: the root, exposed as layoutMain, and one WebView. inflate and
 * inflateWithParent inflate the layout and call bind. bind throws with the name of R.id.webView if
 * that view is absent, and otherwise returns a binding with every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

/**
 * WebViewBinding 뷰바인딩 클래스
 */
public final class WebViewBinding {
    /**
     * Root of the inflated layout, also exposed as layoutMain.
     */
    private final LinearLayout rootView;

    public final LinearLayout layoutMain;

    public final WebView webView;

    private WebViewBinding(
            LinearLayout rootView,
            LinearLayout layoutMain,
            WebView webView
    ) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach.
     */
    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static WebViewBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.web_view, parent, false);
        // Attaching needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        missingId:
        {
            // The cast runs before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException whether or not the WebView exists.
            LinearLayout layoutMain = (LinearLayout) rootView;

            id = R.id.webView;
            // If nothing with this id is under rootView, the null result leads to the exception
            // below instead of a binding with a null webView.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView and layoutMain receive the same object.
            return new WebViewBinding((LinearLayout) rootView, layoutMain, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
