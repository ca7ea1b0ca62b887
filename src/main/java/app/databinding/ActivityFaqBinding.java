package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityFaqBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final LinearLayout categoryLayout;
  public final RecyclerView recyclerView;

  private ActivityFaqBinding(LinearLayout rootView, LinearLayout categoryLayout,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.categoryLayout = categoryLayout;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFaqBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_faq, null, false));
  }

  public static ActivityFaqBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityFaqBinding((LinearLayout) rootView, categoryLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
