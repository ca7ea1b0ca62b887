/*
 * Binds the shop_review_write layout, the largest binding here: twenty-four child views including
 * a ScrollView, a Spinner, a ScaleRatingBar, five LinearLayout and TextView detail pairs, an
 * EditText, a CheckBox and the btnRegistration TextView. inflate builds a detached tree, and bind
 * resolves every id in a fixed order, constructing the binding only when all are found. The first
 * missing id ends bind with a NullPointerException naming that resource, so callers never see a
 * partly filled binding. Fields are final and set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.willy.ratingbar.ScaleRatingBar;

import kr.co.solvinor.hitai2.R;

public final class ShopReviewWriteBinding {
  private final LinearLayout rootView;

  /**
   * Alias of rootView, not a separate child lookup.
   */
  public final LinearLayout layoutMain;
  public final ScrollView scrollShopReviewWrite;
  public final LinearLayout layNotice;
  /**
   * layNotWritable and txtNotWritable are both required, even when hidden, because lookup by id
   * ignores visibility.
   */
  public final LinearLayout layNotWritable;
  public final TextView txtNotWritable;
  public final Spinner spinnerCourse;
  public final ScaleRatingBar ratingBar;
  public final TextView txtRatingPoint;
  /**
   * btnDetail1 to btnDetail5 are exposed as plain LinearLayouts, each paired by number with a
   * txtDetail TextView. bind checks each one separately.
   */
  public final LinearLayout btnDetail1;
  public final TextView txtDetail1;
  public final LinearLayout btnDetail2;
  public final TextView txtDetail2;
  public final LinearLayout btnDetail3;
  public final TextView txtDetail3;
  public final LinearLayout btnDetail4;
  public final TextView txtDetail4;
  public final LinearLayout btnDetail5;
  public final TextView txtDetail5;
  /**
   * Typed as TextView. Any selected state between rdoSelect0 and rdoSelect1 is kept outside this
   * class.
   */
  public final TextView rdoSelect0;
  public final TextView rdoSelect1;
  public final EditText editContents;
  public final TextView txtContentsCount;
  public final LinearLayout layoutCheckReviewTerms;
  /**
   * Held as a CheckBox, so its checked state can be read directly. layoutCheckReviewTerms is a
   * separate LinearLayout field.
   */
  public final CheckBox checkReviewTerms;
  public final TextView btnRegistration;

  /**
   * Private, with twenty-five parameters in field order. Adding a view means updating this list,
   * the assignments and the bind call together.
   */
  private ShopReviewWriteBinding(LinearLayout rootView, ScrollView scrollShopReviewWrite,
      LinearLayout layNotice, LinearLayout layNotWritable, TextView txtNotWritable,
      Spinner spinnerCourse, ScaleRatingBar ratingBar, TextView txtRatingPoint,
      LinearLayout btnDetail1, TextView txtDetail1, LinearLayout btnDetail2, TextView txtDetail2,
      LinearLayout btnDetail3, TextView txtDetail3, LinearLayout btnDetail4, TextView txtDetail4,
      LinearLayout btnDetail5, TextView txtDetail5, TextView rdoSelect0, TextView rdoSelect1,
      EditText editContents, TextView txtContentsCount, LinearLayout layoutCheckReviewTerms,
      CheckBox checkReviewTerms, TextView btnRegistration) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.scrollShopReviewWrite = scrollShopReviewWrite;
    this.layNotice = layNotice;
    this.layNotWritable = layNotWritable;
    this.txtNotWritable = txtNotWritable;
    this.spinnerCourse = spinnerCourse;
    this.ratingBar = ratingBar;
    this.txtRatingPoint = txtRatingPoint;
    this.btnDetail1 = btnDetail1;
    this.txtDetail1 = txtDetail1;
    this.btnDetail2 = btnDetail2;
    this.txtDetail2 = txtDetail2;
    this.btnDetail3 = btnDetail3;
    this.txtDetail3 = txtDetail3;
    this.btnDetail4 = btnDetail4;
    this.txtDetail4 = txtDetail4;
    this.btnDetail5 = btnDetail5;
    this.txtDetail5 = txtDetail5;
    this.rdoSelect0 = rdoSelect0;
    this.rdoSelect1 = rdoSelect1;
    this.editContents = editContents;
    this.txtContentsCount = txtContentsCount;
    this.layoutCheckReviewTerms = layoutCheckReviewTerms;
    this.checkReviewTerms = checkReviewTerms;
    this.btnRegistration = btnRegistration;
  }

  /**
   * Returns the same LinearLayout on every call, identical to layoutMain.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing null as root means the root's layout_ attributes are ignored and nothing is attached.
   * The caller must add getRoot() to its own container.
   */
  public static ShopReviewWriteBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.shop_review_write, null, false));
  }

  /**
   * Twenty-four lookups run in fixed order. For example, if txt_detail3 is missing, twelve succeed
   * and the break leaves id at R.id.txt_detail3, so btnDetail4 and the views after it are never
   * searched.
   */
  public static ShopReviewWriteBinding bind(View rootView) {
    int id;
    // A break from any check skips the constructor call and lands on the error path, with id
    // naming the failed lookup.
    missingId: {
      id = R.id.scroll_shop_review_write;
      ScrollView scrollShopReviewWrite = ViewBindings.findChildViewById(rootView, id);
      if (scrollShopReviewWrite == null) {
        break missingId;
      }

      // Some ids here are camelCase (layNotice, btnDetail1 to btnDetail5, rdoSelect0, rdoSelect1,
      // btnRegistration) and others are snake_case. Each must match the layout's id exactly.
      id = R.id.layNotice;
      LinearLayout layNotice = ViewBindings.findChildViewById(rootView, id);
      if (layNotice == null) {
        break missingId;
      }

      id = R.id.lay_not_writable;
      LinearLayout layNotWritable = ViewBindings.findChildViewById(rootView, id);
      if (layNotWritable == null) {
        break missingId;
      }

      id = R.id.txt_not_writable;
      TextView txtNotWritable = ViewBindings.findChildViewById(rootView, id);
      if (txtNotWritable == null) {
        break missingId;
      }

      id = R.id.spinner_course;
      Spinner spinnerCourse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCourse == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // findChildViewById is generic, so a view of another type under rating_bar causes a
      // ClassCastException at this assignment rather than returning null.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt_rating_point;
      TextView txtRatingPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingPoint == null) {
        break missingId;
      }

      id = R.id.btnDetail1;
      LinearLayout btnDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail1 == null) {
        break missingId;
      }

      id = R.id.txt_detail1;
      TextView txtDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail1 == null) {
        break missingId;
      }

      id = R.id.btnDetail2;
      LinearLayout btnDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail2 == null) {
        break missingId;
      }

      id = R.id.txt_detail2;
      TextView txtDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail2 == null) {
        break missingId;
      }

      id = R.id.btnDetail3;
      LinearLayout btnDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail3 == null) {
        break missingId;
      }

      id = R.id.txt_detail3;
      TextView txtDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail3 == null) {
        break missingId;
      }

      id = R.id.btnDetail4;
      LinearLayout btnDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail4 == null) {
        break missingId;
      }

      id = R.id.txt_detail4;
      TextView txtDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail4 == null) {
        break missingId;
      }

      id = R.id.btnDetail5;
      LinearLayout btnDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail5 == null) {
        break missingId;
      }

      id = R.id.txt_detail5;
      TextView txtDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail5 == null) {
        break missingId;
      }

      id = R.id.rdoSelect0;
      TextView rdoSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (rdoSelect0 == null) {
        break missingId;
      }

      id = R.id.rdoSelect1;
      TextView rdoSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (rdoSelect1 == null) {
        break missingId;
      }

      // Required as an EditText. txtContentsCount is bound separately, and nothing here links the
      // two.
      id = R.id.edit_contents;
      EditText editContents = ViewBindings.findChildViewById(rootView, id);
      if (editContents == null) {
        break missingId;
      }

      id = R.id.txt_contents_count;
      TextView txtContentsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtContentsCount == null) {
        break missingId;
      }

      id = R.id.layout_check_review_terms;
      LinearLayout layoutCheckReviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckReviewTerms == null) {
        break missingId;
      }

      id = R.id.check_review_terms;
      CheckBox checkReviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkReviewTerms == null) {
        break missingId;
      }

      id = R.id.btnRegistration;
      TextView btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a LinearLayout.
      return new ShopReviewWriteBinding((LinearLayout) rootView, scrollShopReviewWrite, layNotice,
          layNotWritable, txtNotWritable, spinnerCourse, ratingBar, txtRatingPoint, btnDetail1,
          txtDetail1, btnDetail2, txtDetail2, btnDetail3, txtDetail3, btnDetail4, txtDetail4,
          btnDetail5, txtDetail5, rdoSelect0, rdoSelect1, editContents, txtContentsCount,
          layoutCheckReviewTerms, checkReviewTerms, btnRegistration);
    }
    // getResourceName gives a package:type/entry string. An id it cannot resolve raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
