package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityFortuneMainBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final ImageView ivUserProfile;
  public final TextView tvUserName;
  public final TextView tvModifyUserInfo;
  public final TextView tvTodayDate;
  public final TextView tvTodayStatus;
  public final TextView tvForecast;
  public final LinearLayout llFortuneToday;
  public final LinearLayout llFortuneYear;
  public final LinearLayout llFortuneDivision;
  public final LinearLayout llFortuneNewYear;
  public final LinearLayout llFortuneCompatibility;

  private ActivityFortuneMainBinding(LinearLayout rootView, ImageView ivUserProfile,
      TextView tvUserName, TextView tvModifyUserInfo, TextView tvTodayDate, TextView tvTodayStatus,
      TextView tvForecast, LinearLayout llFortuneToday, LinearLayout llFortuneYear,
      LinearLayout llFortuneDivision, LinearLayout llFortuneNewYear,
      LinearLayout llFortuneCompatibility) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.ivUserProfile = ivUserProfile;
    this.tvUserName = tvUserName;
    this.tvModifyUserInfo = tvModifyUserInfo;
    this.tvTodayDate = tvTodayDate;
    this.tvTodayStatus = tvTodayStatus;
    this.tvForecast = tvForecast;
    this.llFortuneToday = llFortuneToday;
    this.llFortuneYear = llFortuneYear;
    this.llFortuneDivision = llFortuneDivision;
    this.llFortuneNewYear = llFortuneNewYear;
    this.llFortuneCompatibility = llFortuneCompatibility;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFortuneMainBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_fortune_main, null, false));
  }

  public static ActivityFortuneMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_profile;
      ImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvModifyUserInfo;
      TextView tvModifyUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_today_date;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tv_today_status;
      TextView tvTodayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayStatus == null) {
        break missingId;
      }

      id = R.id.tv_forecast;
      TextView tvForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.llFortuneToday;
      LinearLayout llFortuneToday = ViewBindings.findChildViewById(rootView, id);
      if (llFortuneToday == null) {
        break missingId;
      }

      id = R.id.llFortuneYear;
      LinearLayout llFortuneYear = ViewBindings.findChildViewById(rootView, id);
      if (llFortuneYear == null) {
        break missingId;
      }

      id = R.id.llFortuneDivision;
      LinearLayout llFortuneDivision = ViewBindings.findChildViewById(rootView, id);
      if (llFortuneDivision == null) {
        break missingId;
      }

      id = R.id.llFortuneNewYear;
      LinearLayout llFortuneNewYear = ViewBindings.findChildViewById(rootView, id);
      if (llFortuneNewYear == null) {
        break missingId;
      }

      id = R.id.llFortuneCompatibility;
      LinearLayout llFortuneCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (llFortuneCompatibility == null) {
        break missingId;
      }

      return new ActivityFortuneMainBinding((LinearLayout) rootView, ivUserProfile, tvUserName,
          tvModifyUserInfo, tvTodayDate, tvTodayStatus, tvForecast, llFortuneToday, llFortuneYear,
          llFortuneDivision, llFortuneNewYear, llFortuneCompatibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
