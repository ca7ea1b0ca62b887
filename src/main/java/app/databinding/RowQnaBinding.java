/*
 * Binds the row_qna layout: a LinearLayout root and ten child views, among them three
 * LinearLayouts (layoutQnaAnswer, layoutQnaAnswerTitle, layoutAnswer) and two ImageViews. inflate
 * builds the tree and delegates to bind, which searches the ids in a fixed order and constructs
 * the binding only when every one exists. A missing view aborts with a NullPointerException naming
 * its resource, so no field is ever null.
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

public final class RowQnaBinding {
  private final LinearLayout rootView;

  public final TextView textQnaCodeName;
  public final TextView textQnaContent;
  public final TextView textQnaDate;
  /**
   * Found under the camelCase id imgDelete, unlike the snake_case ids around it. Each spelling
   * must match the layout exactly.
   */
  public final ImageView imgDelete;
  public final LinearLayout layoutQnaAnswer;
  /**
   * Looked up under id layoutTitle, not an id derived from the field name.
   */
  public final LinearLayout layoutQnaAnswerTitle;
  public final TextView textQnaAnswerTitle;
  public final ImageView imgArrow;
  public final LinearLayout layoutAnswer;
  public final TextView textQnaAnswerDate;

  /**
   * Private, so every instance comes from bind with all eleven references already verified.
   */
  private RowQnaBinding(LinearLayout rootView, TextView textQnaCodeName, TextView textQnaContent,
      TextView textQnaDate, ImageView imgDelete, LinearLayout layoutQnaAnswer,
      LinearLayout layoutQnaAnswerTitle, TextView textQnaAnswerTitle, ImageView imgArrow,
      LinearLayout layoutAnswer, TextView textQnaAnswerDate) {
    this.rootView = rootView;
    this.textQnaCodeName = textQnaCodeName;
    this.textQnaContent = textQnaContent;
    this.textQnaDate = textQnaDate;
    this.imgDelete = imgDelete;
    this.layoutQnaAnswer = layoutQnaAnswer;
    this.layoutQnaAnswerTitle = layoutQnaAnswerTitle;
    this.textQnaAnswerTitle = textQnaAnswerTitle;
    this.imgArrow = imgArrow;
    this.layoutAnswer = layoutAnswer;
    this.textQnaAnswerDate = textQnaAnswerDate;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowQnaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to produce matching layout params. The view is attached solely through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_qna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowQnaBinding bind(View rootView) {
    int id;
    // If img_arrow is missing, the break fires with id equal to R.id.img_arrow after seven
    // successful lookups. layout_answer and text_qna_answer_date are then never searched.
    missingId: {
      id = R.id.text_qna_code_name;
      TextView textQnaCodeName = ViewBindings.findChildViewById(rootView, id);
      if (textQnaCodeName == null) {
        break missingId;
      }

      id = R.id.text_qna_content;
      TextView textQnaContent = ViewBindings.findChildViewById(rootView, id);
      if (textQnaContent == null) {
        break missingId;
      }

      id = R.id.text_qna_date;
      TextView textQnaDate = ViewBindings.findChildViewById(rootView, id);
      if (textQnaDate == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layout_qna_answer;
      LinearLayout layoutQnaAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutQnaAnswer == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutQnaAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutQnaAnswerTitle == null) {
        break missingId;
      }

      id = R.id.text_qna_answer_title;
      TextView textQnaAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textQnaAnswerTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.layout_answer;
      LinearLayout layoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.text_qna_answer_date;
      TextView textQnaAnswerDate = ViewBindings.findChildViewById(rootView, id);
      if (textQnaAnswerDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new RowQnaBinding((LinearLayout) rootView, textQnaCodeName, textQnaContent,
          textQnaDate, imgDelete, layoutQnaAnswer, layoutQnaAnswerTitle, textQnaAnswerTitle,
          imgArrow, layoutAnswer, textQnaAnswerDate);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve, which
    // replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
