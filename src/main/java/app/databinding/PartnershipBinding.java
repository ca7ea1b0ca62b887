/*
 * Binds the partnership layout's eighteen required children beneath the root: a custom scroll
 * view, a ViewPager2, five indicator images, five text fields, two spinners, a terms row with its
 * checkbox, and two action TextViews. inflate builds the tree without a parent and calls bind.
 * bind walks the ids in a fixed sequence, stops at the first child it cannot find and throws with
 * that id's resource name. Only when all eighteen are found does it cast the root to LinearLayout
 * and build the binding, with the root also published as layoutMain.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomScrollView;

public final class PartnershipBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  /**
   * Typed as CustomScrollView, so the view under scroll_view must be that class. A plain
   * ScrollView there makes the assignment in bind throw ClassCastException.
   */
  public final CustomScrollView scrollView;
  public final ViewPager2 viewPager;
  /**
   * The five indicators are separate fields bound to image_indicator1 through image_indicator5.
   * Code that needs them by index must collect them itself, and adding a sixth needs a new field,
   * lookup and constructor argument.
   */
  public final ImageView imageIndicator1;
  public final ImageView imageIndicator2;
  public final ImageView imageIndicator3;
  public final ImageView imageIndicator4;
  public final ImageView imageIndicator5;
  public final EditText editShopName;
  public final EditText editStaffName;
  public final EditText editPhone;
  /**
   * Both spinners are required, so bind fails if either spinner_sido or spinner_gugun is absent.
   */
  public final Spinner spinnerSido;
  public final Spinner spinnerGugun;
  public final EditText editAddress;
  public final EditText editMemo;
  public final LinearLayout layoutTermsAgree;
  public final CheckBox checkTermsAgree;
  public final TextView buttonTerms;
  public final TextView buttonPartnership;

  /**
   * Parameters are positional and many share a type, such as the five ImageViews and the five
   * EditTexts. Swapping two of them in the call in bind would compile but bind the wrong views.
   */
  private PartnershipBinding(LinearLayout rootView, CustomScrollView scrollView,
      ViewPager2 viewPager, ImageView imageIndicator1, ImageView imageIndicator2,
      ImageView imageIndicator3, ImageView imageIndicator4, ImageView imageIndicator5,
      EditText editShopName, EditText editStaffName, EditText editPhone, Spinner spinnerSido,
      Spinner spinnerGugun, EditText editAddress, EditText editMemo, LinearLayout layoutTermsAgree,
      CheckBox checkTermsAgree, TextView buttonTerms, TextView buttonPartnership) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.scrollView = scrollView;
    this.viewPager = viewPager;
    this.imageIndicator1 = imageIndicator1;
    this.imageIndicator2 = imageIndicator2;
    this.imageIndicator3 = imageIndicator3;
    this.imageIndicator4 = imageIndicator4;
    this.imageIndicator5 = imageIndicator5;
    this.editShopName = editShopName;
    this.editStaffName = editStaffName;
    this.editPhone = editPhone;
    this.spinnerSido = spinnerSido;
    this.spinnerGugun = spinnerGugun;
    this.editAddress = editAddress;
    this.editMemo = editMemo;
    this.layoutTermsAgree = layoutTermsAgree;
    this.checkTermsAgree = checkTermsAgree;
    this.buttonTerms = buttonTerms;
    this.buttonPartnership = buttonPartnership;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PartnershipBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.partnership, null, false));
  }

  public static PartnershipBinding bind(View rootView) {
    int id;
    // For example, if image_indicator4 is missing, scrollView, viewPager and the first three
    // indicators are found and then dropped, and the message reports image_indicator4.
    missingId: {
      id = R.id.scroll_view;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.image_indicator1;
      ImageView imageIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator1 == null) {
        break missingId;
      }

      id = R.id.image_indicator2;
      ImageView imageIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator2 == null) {
        break missingId;
      }

      id = R.id.image_indicator3;
      ImageView imageIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator3 == null) {
        break missingId;
      }

      id = R.id.image_indicator4;
      ImageView imageIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator4 == null) {
        break missingId;
      }

      id = R.id.image_indicator5;
      ImageView imageIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator5 == null) {
        break missingId;
      }

      id = R.id.edit_shop_name;
      EditText editShopName = ViewBindings.findChildViewById(rootView, id);
      if (editShopName == null) {
        break missingId;
      }

      id = R.id.edit_staff_name;
      EditText editStaffName = ViewBindings.findChildViewById(rootView, id);
      if (editStaffName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.spinner_sido;
      Spinner spinnerSido = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSido == null) {
        break missingId;
      }

      id = R.id.spinner_gugun;
      Spinner spinnerGugun = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGugun == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_memo;
      EditText editMemo = ViewBindings.findChildViewById(rootView, id);
      if (editMemo == null) {
        break missingId;
      }

      id = R.id.layout_terms_agree;
      LinearLayout layoutTermsAgree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsAgree == null) {
        break missingId;
      }

      id = R.id.check_terms_agree;
      CheckBox checkTermsAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkTermsAgree == null) {
        break missingId;
      }

      id = R.id.buttonTerms;
      TextView buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.buttonPartnership;
      TextView buttonPartnership = ViewBindings.findChildViewById(rootView, id);
      if (buttonPartnership == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded. A root that is not a LinearLayout
      // therefore surfaces as ClassCastException rather than as the missing-view message.
      return new PartnershipBinding((LinearLayout) rootView, scrollView, viewPager, imageIndicator1,
          imageIndicator2, imageIndicator3, imageIndicator4, imageIndicator5, editShopName,
          editStaffName, editPhone, spinnerSido, spinnerGugun, editAddress, editMemo,
          layoutTermsAgree, checkTermsAgree, buttonTerms, buttonPartnership);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
