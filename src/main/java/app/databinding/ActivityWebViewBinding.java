/*
 * Holds the web view screen's root LinearLayout and its single WebView. bind fails with the
 * resource name if web_view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityWebViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final WebView webView;

  private ActivityWebViewBinding(LinearLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() itself.
   */
  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_web_view, null, false));
  }

  public static ActivityWebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException here.
      return new ActivityWebViewBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
