package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class FragmentAroundMapBinding {
  private final LinearLayout rootView;

  public final TextView addressText;

  private FragmentAroundMapBinding(LinearLayout rootView, TextView addressText) {
    this.rootView = rootView;
    this.addressText = addressText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAroundMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_around_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAroundMapBinding bind(View rootView) {
    TextView addressText = ViewBindings.findChildViewById(rootView, R.id.address_text);
    if (addressText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.address_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentAroundMapBinding((LinearLayout) rootView, addressText);
  }
}
