/*
 * Turns an inflated frame_layout view tree into a holder with one FrameLayout found by id and the
 * root LinearLayout. inflate builds the tree and passes its root to bind. bind can also be called
 * on a root inflated elsewhere, and it throws NullPointerException naming the id when the
 * FrameLayout is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

/**
 * Binds R.layout.frame_layout. The root and layoutMain are the same LinearLayout.
 */
public final class FrameLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final LinearLayout layoutMain;

  private FrameLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameView,
      @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.layoutMain = layoutMain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment would return parent instead of the layout root. So parent only
    // supplies layout params here and is attached below. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so layoutMain can never be missing. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutMain = (LinearLayout) rootView;

      return new FrameLayoutBinding(layoutMain, frameView, layoutMain);
    }
    // id still holds R.id.frame_layout, the only id this block checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
