/*
 * Gives typed access to the category_menu layout: its root LinearLayout, also exposed as
 * layoutMain, and thirteen LinearLayout entries. Unlike the other holders, inflate takes no parent
 * and inflates with a null root before handing the tree to bind. bind checks the thirteen ids in
 * field order and throws naming the first one absent, so a returned instance never holds a null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class CategoryMenuBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  /**
   * Each field has exactly the same name as its layout id; the ids are already camelCase, so no
   * name conversion applies.
   */
  public final LinearLayout layoutAll;
  public final LinearLayout layoutThai;
  public final LinearLayout layoutChinese;
  public final LinearLayout layoutSwedish;
  public final LinearLayout layoutAroma;
  public final LinearLayout layoutKorean;
  public final LinearLayout layoutSports;
  public final LinearLayout layoutFoot;
  public final LinearLayout layoutDry;
  public final LinearLayout layoutLotion;
  public final LinearLayout layoutRomi;
  public final LinearLayout layoutSingle;
  public final LinearLayout layoutVietnam;

  private CategoryMenuBinding(LinearLayout rootView, LinearLayout layoutAll,
      LinearLayout layoutThai, LinearLayout layoutChinese, LinearLayout layoutSwedish,
      LinearLayout layoutAroma, LinearLayout layoutKorean, LinearLayout layoutSports,
      LinearLayout layoutFoot, LinearLayout layoutDry, LinearLayout layoutLotion,
      LinearLayout layoutRomi, LinearLayout layoutSingle, LinearLayout layoutVietnam) {
    this.rootView = rootView;
    // layoutMain is the root itself. The lookups in bind search only below the root, so it could
    // not be obtained that way.
    this.layoutMain = rootView;
    this.layoutAll = layoutAll;
    this.layoutThai = layoutThai;
    this.layoutChinese = layoutChinese;
    this.layoutSwedish = layoutSwedish;
    this.layoutAroma = layoutAroma;
    this.layoutKorean = layoutKorean;
    this.layoutSports = layoutSports;
    this.layoutFoot = layoutFoot;
    this.layoutDry = layoutDry;
    this.layoutLotion = layoutLotion;
    this.layoutRomi = layoutRomi;
    this.layoutSingle = layoutSingle;
    this.layoutVietnam = layoutVietnam;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has nothing to build layout parameters from, so layout_
   * attributes on the root element are dropped. Whoever adds getRoot to a container must supply
   * its own parameters or accept the container's defaults.
   */
  public static CategoryMenuBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.category_menu, null, false));
  }

  /**
   * bind accepts any view tree, not only one from inflate, as long as it holds all thirteen ids
   * below a LinearLayout root.
   */
  public static CategoryMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutAll;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutThai;
      LinearLayout layoutThai = ViewBindings.findChildViewById(rootView, id);
      if (layoutThai == null) {
        break missingId;
      }

      id = R.id.layoutChinese;
      LinearLayout layoutChinese = ViewBindings.findChildViewById(rootView, id);
      if (layoutChinese == null) {
        break missingId;
      }

      id = R.id.layoutSwedish;
      LinearLayout layoutSwedish = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwedish == null) {
        break missingId;
      }

      id = R.id.layoutAroma;
      LinearLayout layoutAroma = ViewBindings.findChildViewById(rootView, id);
      if (layoutAroma == null) {
        break missingId;
      }

      id = R.id.layoutKorean;
      LinearLayout layoutKorean = ViewBindings.findChildViewById(rootView, id);
      if (layoutKorean == null) {
        break missingId;
      }

      id = R.id.layoutSports;
      LinearLayout layoutSports = ViewBindings.findChildViewById(rootView, id);
      if (layoutSports == null) {
        break missingId;
      }

      id = R.id.layoutFoot;
      LinearLayout layoutFoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoot == null) {
        break missingId;
      }

      id = R.id.layoutDry;
      LinearLayout layoutDry = ViewBindings.findChildViewById(rootView, id);
      if (layoutDry == null) {
        break missingId;
      }

      id = R.id.layoutLotion;
      LinearLayout layoutLotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutLotion == null) {
        break missingId;
      }

      id = R.id.layoutRomi;
      LinearLayout layoutRomi = ViewBindings.findChildViewById(rootView, id);
      if (layoutRomi == null) {
        break missingId;
      }

      id = R.id.layoutSingle;
      LinearLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }

      id = R.id.layoutVietnam;
      LinearLayout layoutVietnam = ViewBindings.findChildViewById(rootView, id);
      // layoutVietnam is checked last, so if it and an earlier id are both missing, the earlier
      // one is reported.
      if (layoutVietnam == null) {
        break missingId;
      }

      return new CategoryMenuBinding((LinearLayout) rootView, layoutAll, layoutThai, layoutChinese,
          layoutSwedish, layoutAroma, layoutKorean, layoutSports, layoutFoot, layoutDry,
          layoutLotion, layoutRomi, layoutSingle, layoutVietnam);
    }
    // getResourceName maps the stored id back to its name; for example, a missing layoutDry
    // produces a message ending in id/layoutDry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
