package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityFortuneDetailBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final LinearLayout headerBackground;
  public final ImageView imageView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView summaryText;
  public final LinearLayout inputLayout;
  public final Spinner femaleSpinner;
  public final Spinner maleSpinner;
  public final LinearLayout compatibilityLayout;
  public final TextView bloodTypeText;
  public final TextView compatibilityText;
  public final LinearLayout resultLayout0;
  public final TextView fortuneTotal;
  public final LinearLayout itemLayout0;
  public final LinearLayout resultLayout1;
  public final LinearLayout itemLayout1;
  public final LinearLayout resultLayout2;
  public final TextView compatibilityDetail;
  public final LinearLayout itemLayout2;

  private ActivityFortuneDetailBinding(LinearLayout rootView, LinearLayout headerBackground,
      ImageView imageView, TextView titleText, TextView subtitleText, TextView summaryText,
      LinearLayout inputLayout, Spinner femaleSpinner, Spinner maleSpinner,
      LinearLayout compatibilityLayout, TextView bloodTypeText, TextView compatibilityText,
      LinearLayout resultLayout0, TextView fortuneTotal, LinearLayout itemLayout0,
      LinearLayout resultLayout1, LinearLayout itemLayout1, LinearLayout resultLayout2,
      TextView compatibilityDetail, LinearLayout itemLayout2) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.headerBackground = headerBackground;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.inputLayout = inputLayout;
    this.femaleSpinner = femaleSpinner;
    this.maleSpinner = maleSpinner;
    this.compatibilityLayout = compatibilityLayout;
    this.bloodTypeText = bloodTypeText;
    this.compatibilityText = compatibilityText;
    this.resultLayout0 = resultLayout0;
    this.fortuneTotal = fortuneTotal;
    this.itemLayout0 = itemLayout0;
    this.resultLayout1 = resultLayout1;
    this.itemLayout1 = itemLayout1;
    this.resultLayout2 = resultLayout2;
    this.compatibilityDetail = compatibilityDetail;
    this.itemLayout2 = itemLayout2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFortuneDetailBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_fortune_detail, null, false));
  }

  public static ActivityFortuneDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_background;
      LinearLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.female_spinner;
      Spinner femaleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (femaleSpinner == null) {
        break missingId;
      }

      id = R.id.male_spinner;
      Spinner maleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (maleSpinner == null) {
        break missingId;
      }

      id = R.id.compatibility_layout;
      LinearLayout compatibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityLayout == null) {
        break missingId;
      }

      id = R.id.blood_type_text;
      TextView bloodTypeText = ViewBindings.findChildViewById(rootView, id);
      if (bloodTypeText == null) {
        break missingId;
      }

      id = R.id.compatibility_text;
      TextView compatibilityText = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityText == null) {
        break missingId;
      }

      id = R.id.result_layout0;
      LinearLayout resultLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout0 == null) {
        break missingId;
      }

      id = R.id.fortune_total;
      TextView fortuneTotal = ViewBindings.findChildViewById(rootView, id);
      if (fortuneTotal == null) {
        break missingId;
      }

      id = R.id.item_layout0;
      LinearLayout itemLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout0 == null) {
        break missingId;
      }

      id = R.id.result_layout1;
      LinearLayout resultLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout1 == null) {
        break missingId;
      }

      id = R.id.item_layout1;
      LinearLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.result_layout2;
      LinearLayout resultLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout2 == null) {
        break missingId;
      }

      id = R.id.compatibility_detail;
      TextView compatibilityDetail = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityDetail == null) {
        break missingId;
      }

      id = R.id.item_layout2;
      LinearLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      return new ActivityFortuneDetailBinding((LinearLayout) rootView, headerBackground, imageView,
          titleText, subtitleText, summaryText, inputLayout, femaleSpinner, maleSpinner,
          compatibilityLayout, bloodTypeText, compatibilityText, resultLayout0, fortuneTotal,
          itemLayout0, resultLayout1, itemLayout1, resultLayout2, compatibilityDetail, itemLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
