/*
 * Binds item_area: a LinearLayout root that contains a title box, a recommend TextView and a name
 * TextView. inflate takes no parent, so the caller must attach the root itself. bind resolves the
 * three children in order and throws for the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ItemAreaBinding {
  private final LinearLayout rootView;

  /**
   * itemRoot is the root itself, assigned in the constructor rather than found by ID.
   */
  public final LinearLayout itemRoot;
  public final LinearLayout titleBox;
  public final TextView recommendText;
  public final TextView nameText;

  private ItemAreaBinding(LinearLayout rootView, LinearLayout titleBox, TextView recommendText,
      TextView nameText) {
    this.rootView = rootView;
    this.itemRoot = rootView;
    this.titleBox = titleBox;
    this.recommendText = recommendText;
    this.nameText = nameText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAreaBinding inflate(LayoutInflater inflater) {
    // Inflated with a null parent and never attached, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return bind(inflater.inflate(R.layout.item_area, null, false));
  }

  /**
   * The lookup order is title_box, recommend_text, name_text; on a failure, id still holds the ID
   * that was being searched.
   */
  public static ItemAreaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_box;
      LinearLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.recommend_text;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemAreaBinding((LinearLayout) rootView, titleBox, recommendText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
