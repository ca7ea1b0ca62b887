/*
 * Binds the row_memo layout. bind looks up six child views in order and, only if all are present,
 * passes them with the LinearLayout root to the private constructor. The first absent view ends
 * bind with a NullPointerException carrying its resource name.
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

public final class RowMemoBinding {
  private final LinearLayout rootView;

  /**
   * In other bindings this name aliases the root, but here it is a distinct child found under id
   * visible_button.
   */
  public final LinearLayout layoutItemMain;
  public final TextView textCategoryPlace;
  public final TextView textMemoTitle;
  public final TextView textMemoContent;
  public final TextView textMemoDate;
  /**
   * Found under id delete_button rather than an id matching the field name.
   */
  public final ImageView imgDelete;

  private RowMemoBinding(LinearLayout rootView, LinearLayout layoutItemMain,
      TextView textCategoryPlace, TextView textMemoTitle, TextView textMemoContent,
      TextView textMemoDate, ImageView imgDelete) {
    this.rootView = rootView;
    this.layoutItemMain = layoutItemMain;
    this.textCategoryPlace = textCategoryPlace;
    this.textMemoTitle = textMemoTitle;
    this.textMemoContent = textMemoContent;
    this.textMemoDate = textMemoDate;
    this.imgDelete = imgDelete;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowMemoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for layout params but not attached. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.row_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMemoBinding bind(View rootView) {
    int id;
    // Lookups run in field order. If text_memo_title is missing, the break leaves id equal to
    // R.id.text_memo_title and the later three views are never searched.
    missingId: {
      id = R.id.visible_button;
      LinearLayout layoutItemMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemMain == null) {
        break missingId;
      }

      id = R.id.text_category_place;
      TextView textCategoryPlace = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryPlace == null) {
        break missingId;
      }

      id = R.id.text_memo_title;
      TextView textMemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMemoTitle == null) {
        break missingId;
      }

      id = R.id.text_memo_content;
      TextView textMemoContent = ViewBindings.findChildViewById(rootView, id);
      if (textMemoContent == null) {
        break missingId;
      }

      id = R.id.text_memo_date;
      TextView textMemoDate = ViewBindings.findChildViewById(rootView, id);
      if (textMemoDate == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new RowMemoBinding((LinearLayout) rootView, layoutItemMain, textCategoryPlace,
          textMemoTitle, textMemoContent, textMemoDate, imgDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
