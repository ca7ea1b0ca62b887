package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityFortuneTodayBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final TextView tvTodayDate;
  public final TextView tvTotalLuck;
  public final TextView tvTodayStatus;
  public final TextView tvLuckyDirection;
  public final FrameLayout flLuckyColor;
  public final TextView tvLuckyNumber;
  public final TextView tvToday;
  public final TextView tvFortune;
  public final LinearLayout layoutItems;

  private ActivityFortuneTodayBinding(LinearLayout rootView, TextView tvTodayDate,
      TextView tvTotalLuck, TextView tvTodayStatus, TextView tvLuckyDirection,
      FrameLayout flLuckyColor, TextView tvLuckyNumber, TextView tvToday, TextView tvFortune,
      LinearLayout layoutItems) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.tvTodayDate = tvTodayDate;
    this.tvTotalLuck = tvTotalLuck;
    this.tvTodayStatus = tvTodayStatus;
    this.tvLuckyDirection = tvLuckyDirection;
    this.flLuckyColor = flLuckyColor;
    this.tvLuckyNumber = tvLuckyNumber;
    this.tvToday = tvToday;
    this.tvFortune = tvFortune;
    this.layoutItems = layoutItems;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFortuneTodayBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_fortune_today, null, false));
  }

  public static ActivityFortuneTodayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_today_date;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tv_total_luck;
      TextView tvTotalLuck = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLuck == null) {
        break missingId;
      }

      id = R.id.tv_today_status;
      TextView tvTodayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayStatus == null) {
        break missingId;
      }

      id = R.id.tv_lucky_direction;
      TextView tvLuckyDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyDirection == null) {
        break missingId;
      }

      id = R.id.fl_lucky_color;
      FrameLayout flLuckyColor = ViewBindings.findChildViewById(rootView, id);
      if (flLuckyColor == null) {
        break missingId;
      }

      id = R.id.tv_lucky_number;
      TextView tvLuckyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyNumber == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_fortune;
      TextView tvFortune = ViewBindings.findChildViewById(rootView, id);
      if (tvFortune == null) {
        break missingId;
      }

      id = R.id.layout_items;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      return new ActivityFortuneTodayBinding((LinearLayout) rootView, tvTodayDate, tvTotalLuck,
          tvTodayStatus, tvLuckyDirection, flLuckyColor, tvLuckyNumber, tvToday, tvFortune,
          layoutItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
