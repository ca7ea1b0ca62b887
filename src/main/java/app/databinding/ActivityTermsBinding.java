/*
 * Holds typed references to the terms screen: an all-terms checkbox, seven numbered checkboxes,
 * the text views beside them and a join button. inflate builds the layout with no parent. bind
 * then checks that every required child exists, in a fixed order, before the private constructor
 * stores them. No checked state is kept here, and no link exists between chkAllTerms and the
 * numbered boxes; callers wire that up through the public fields. The root LinearLayout is shared
 * by getRoot() and layoutMain.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityTermsBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  /**
   * Only a CheckBox reference; nothing in this class changes the numbered boxes when it is
   * toggled.
   */
  public final CheckBox chkAllTerms;
  public final CheckBox chkCheck1;
  /**
   * txtMore through txtMore5 follow chkCheck1 through chkCheck5 in the constructor and lookup
   * order, while chkCheck6 and chkCheck7 are paired with tvSearchMd and tvAccountMaintain.
   */
  public final TextView txtMore;
  public final CheckBox chkCheck2;
  public final TextView txtMore2;
  public final CheckBox chkCheck3;
  public final TextView txtMore3;
  public final CheckBox chkCheck4;
  public final TextView txtMore4;
  public final CheckBox chkCheck5;
  public final TextView txtMore5;
  public final CheckBox chkCheck6;
  public final TextView tvSearchMd;
  public final CheckBox chkCheck7;
  public final TextView tvAccountMaintain;
  /**
   * btnJoin is declared a TextView, and this class sets no click handling on it.
   */
  public final TextView btnJoin;

  /**
   * Parameter order matches the lookup order in bind. Swapping two arguments of the same type
   * would still compile but would store the wrong views.
   */
  private ActivityTermsBinding(LinearLayout rootView, CheckBox chkAllTerms, CheckBox chkCheck1,
      TextView txtMore, CheckBox chkCheck2, TextView txtMore2, CheckBox chkCheck3,
      TextView txtMore3, CheckBox chkCheck4, TextView txtMore4, CheckBox chkCheck5,
      TextView txtMore5, CheckBox chkCheck6, TextView tvSearchMd, CheckBox chkCheck7,
      TextView tvAccountMaintain, TextView btnJoin) {
    this.rootView = rootView;
    // layoutMain and rootView refer to the same object.
    this.layoutMain = rootView;
    this.chkAllTerms = chkAllTerms;
    this.chkCheck1 = chkCheck1;
    this.txtMore = txtMore;
    this.chkCheck2 = chkCheck2;
    this.txtMore2 = txtMore2;
    this.chkCheck3 = chkCheck3;
    this.txtMore3 = txtMore3;
    this.chkCheck4 = chkCheck4;
    this.txtMore4 = txtMore4;
    this.chkCheck5 = chkCheck5;
    this.txtMore5 = txtMore5;
    this.chkCheck6 = chkCheck6;
    this.tvSearchMd = tvSearchMd;
    this.chkCheck7 = chkCheck7;
    this.tvAccountMaintain = tvAccountMaintain;
    this.btnJoin = btnJoin;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_terms without attaching it, so the returned root still needs to be placed by
   * the caller.
   */
  public static ActivityTermsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_terms, null, false));
  }

  /**
   * Checks 16 ids in a fixed order. The first one not found stops the search and is the only one
   * named in the error.
   */
  public static ActivityTermsBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the error path below can report exactly which view was
      // absent.
      id = R.id.chkAllTerms;
      CheckBox chkAllTerms = ViewBindings.findChildViewById(rootView, id);
      if (chkAllTerms == null) {
        break missingId;
      }

      id = R.id.chkCheck1;
      CheckBox chkCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck1 == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.chkCheck2;
      CheckBox chkCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck2 == null) {
        break missingId;
      }

      id = R.id.txtMore2;
      TextView txtMore2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMore2 == null) {
        break missingId;
      }

      id = R.id.chkCheck3;
      CheckBox chkCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck3 == null) {
        break missingId;
      }

      id = R.id.txtMore3;
      TextView txtMore3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMore3 == null) {
        break missingId;
      }

      id = R.id.chkCheck4;
      CheckBox chkCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck4 == null) {
        break missingId;
      }

      id = R.id.txtMore4;
      TextView txtMore4 = ViewBindings.findChildViewById(rootView, id);
      if (txtMore4 == null) {
        break missingId;
      }

      id = R.id.chkCheck5;
      CheckBox chkCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck5 == null) {
        break missingId;
      }

      id = R.id.txtMore5;
      TextView txtMore5 = ViewBindings.findChildViewById(rootView, id);
      if (txtMore5 == null) {
        break missingId;
      }

      id = R.id.chkCheck6;
      CheckBox chkCheck6 = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck6 == null) {
        break missingId;
      }

      id = R.id.tv_search_md;
      TextView tvSearchMd = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMd == null) {
        break missingId;
      }

      id = R.id.chkCheck7;
      CheckBox chkCheck7 = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck7 == null) {
        break missingId;
      }

      id = R.id.tv_account_maintain;
      TextView tvAccountMaintain = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountMaintain == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeed, and the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityTermsBinding((LinearLayout) rootView, chkAllTerms, chkCheck1, txtMore,
          chkCheck2, txtMore2, chkCheck3, txtMore3, chkCheck4, txtMore4, chkCheck5, txtMore5,
          chkCheck6, tvSearchMd, chkCheck7, tvAccountMaintain, btnJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException carrying the full resource name, so no
    // half-filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
