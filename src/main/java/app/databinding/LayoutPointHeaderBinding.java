/*
 * Gives typed access to ten views of the layout_point_header layout: eight TextViews, one
 * LinearLayout and one ImageView. inflate creates the tree detached, optionally adds it to parent,
 * and passes it to bind. bind looks up the ten children in field order and constructs the binding
 * only after every one resolves. The first absent id ends the lookup and is reported in the
 * exception. Several fields are found under ids whose names differ from the field names, so any
 * change to the layout's ids must be matched here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class LayoutPointHeaderBinding {
  private final LinearLayout rootView;

  public final TextView textPointTitle;
  public final TextView textMyPoint;
  public final TextView textExpiringPoint;
  public final TextView textPointExpireDate;
  /**
   * Found under id gifticon_Layout. That view must be a TextView, or the assignment in bind throws
   * ClassCastException.
   */
  public final TextView textBtnUsePoint;
  /**
   * Found under id point_Howtouse.
   */
  public final LinearLayout layoutPointTerms;
  /**
   * textTabPointAll, textTabPointSave and textTabPointUse come from all_Button, income_Button and
   * expense_Button respectively.
   */
  public final TextView textTabPointAll;
  public final TextView textTabPointSave;
  public final TextView textTabPointUse;
  /**
   * Found under id sort_Text but typed ImageView, so the view with that id must be an ImageView.
   */
  public final ImageView imgPointFilter;

  private LayoutPointHeaderBinding(LinearLayout rootView, TextView textPointTitle,
      TextView textMyPoint, TextView textExpiringPoint, TextView textPointExpireDate,
      TextView textBtnUsePoint, LinearLayout layoutPointTerms, TextView textTabPointAll,
      TextView textTabPointSave, TextView textTabPointUse, ImageView imgPointFilter) {
    this.rootView = rootView;
    this.textPointTitle = textPointTitle;
    this.textMyPoint = textMyPoint;
    this.textExpiringPoint = textExpiringPoint;
    this.textPointExpireDate = textPointExpireDate;
    this.textBtnUsePoint = textBtnUsePoint;
    this.layoutPointTerms = layoutPointTerms;
    this.textTabPointAll = textTabPointAll;
    this.textTabPointSave = textTabPointSave;
    this.textTabPointUse = textTabPointUse;
    this.imgPointFilter = imgPointFilter;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPointHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_point_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPointHeaderBinding bind(View rootView) {
    int id;
    // Lookups run in field order. If income_Button is missing, id still holds it at the break, the
    // message reports it, and the seven views found before it are discarded.
    missingId: {
      id = R.id.text_point_title;
      TextView textPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPointTitle == null) {
        break missingId;
      }

      id = R.id.text_my_point;
      TextView textMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (textMyPoint == null) {
        break missingId;
      }

      id = R.id.text_expiring_point;
      TextView textExpiringPoint = ViewBindings.findChildViewById(rootView, id);
      if (textExpiringPoint == null) {
        break missingId;
      }

      id = R.id.text_point_expire_date;
      TextView textPointExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textPointExpireDate == null) {
        break missingId;
      }

      id = R.id.gifticon_Layout;
      TextView textBtnUsePoint = ViewBindings.findChildViewById(rootView, id);
      if (textBtnUsePoint == null) {
        break missingId;
      }

      id = R.id.point_Howtouse;
      LinearLayout layoutPointTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointTerms == null) {
        break missingId;
      }

      id = R.id.all_Button;
      TextView textTabPointAll = ViewBindings.findChildViewById(rootView, id);
      if (textTabPointAll == null) {
        break missingId;
      }

      id = R.id.income_Button;
      TextView textTabPointSave = ViewBindings.findChildViewById(rootView, id);
      if (textTabPointSave == null) {
        break missingId;
      }

      id = R.id.expense_Button;
      TextView textTabPointUse = ViewBindings.findChildViewById(rootView, id);
      if (textTabPointUse == null) {
        break missingId;
      }

      id = R.id.sort_Text;
      ImageView imgPointFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgPointFilter == null) {
        break missingId;
      }

      return new LayoutPointHeaderBinding((LinearLayout) rootView, textPointTitle, textMyPoint,
          textExpiringPoint, textPointExpireDate, textBtnUsePoint, layoutPointTerms,
          textTabPointAll, textTabPointSave, textTabPointUse, imgPointFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
