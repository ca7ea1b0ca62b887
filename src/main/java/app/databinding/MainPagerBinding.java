/*
 * Gives typed, final references to the views of the main_pager layout, whose root is a
 * FrameLayout. inflate creates the layout, optionally adds it to a parent, and passes the root to
 * bind; bind looks up each required child by resource ID in a fixed order and builds the binding
 * only when all are present. The private constructor just stores the views, so a MainPagerBinding
 * always holds a full set taken from one root. Several fields are filled from IDs whose names
 * differ from the field names, so bind is the one place that pairs them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.solvinor.hitai2.common.CustomPager;
import androidx.viewbinding.ViewBindings;
import kr.co.solvinor.hitai2.R;

public final class MainPagerBinding {
  /**
   * The inflated root itself, cast to FrameLayout in bind; it is reachable only through getRoot(),
   * not as a public field.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView recyclerList;

  /**
   * Filled from R.id.map; it holds the container view only, and nothing in this class places a
   * fragment in it.
   */
  @NonNull public final FragmentContainerView fragmentHost;

  @NonNull public final ImageView imageFooter;

  @NonNull public final ImageView imageHeader;

  /**
   * Must be the app's CustomPager class; a view of another class at R.id.pager makes bind throw
   * ClassCastException.
   */
  @NonNull public final CustomPager pager;

  /**
   * Typed as plain View, so any view class at R.id.divider1 is accepted; the same holds for
   * divider2.
   */
  @NonNull public final View divider1;

  @NonNull public final View divider2;

  @NonNull public final TextView label1;

  @NonNull public final TextView label10;

  @NonNull public final TextView label11;

  @NonNull public final TextView label12;

  @NonNull public final TextView label13;

  @NonNull public final TextView label14;

  @NonNull public final TextView label15;

  @NonNull public final TextView label16;

  @NonNull public final TextView label17;

  @NonNull public final TextView label18;

  @NonNull public final TextView label19;

  /**
   * Typed as a TextView, while btnEvent, btnPreview2, btnReserve, btnCallShop and btnCouponShare
   * are LinearLayouts.
   */
  @NonNull public final TextView btnReviewWrite;

  @NonNull public final TextView label20;

  @NonNull public final TextView previewMore;

  @NonNull public final TextView textAddress;

  @NonNull public final TextView label4;

  @NonNull public final TextView label5;

  @NonNull public final TextView label6;

  @NonNull public final TextView label7;

  @NonNull public final TextView label8;

  @NonNull public final TextView label9;

  @NonNull public final LinearLayout btnEvent;

  @NonNull public final LinearLayout sectionLayout10;

  @NonNull public final LinearLayout btnPreview2;

  @NonNull public final LinearLayout sectionLayout2;

  @NonNull public final LinearLayout btnReserve;

  @NonNull public final LinearLayout btnCallShop;

  @NonNull public final LinearLayout btnCouponShare;

  @NonNull public final LinearLayout sectionLayout6;

  @NonNull public final LinearLayout sectionLayout7;

  @NonNull public final LinearLayout sectionLayout8;

  @NonNull public final LinearLayout sectionLayout9;

  /**
   * Filled from R.id.main_pager_webView and looked up last, so it is only reached once every other
   * required child has been found.
   */
  @NonNull public final WebView webView;

  /**
   * Parameter order differs from lookup order in bind, so adding a view means editing the field,
   * this signature, the assignments and the constructor call in bind together, keeping the
   * argument positions aligned.
   */
  private MainPagerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerList,
      @NonNull FragmentContainerView fragmentHost, @NonNull ImageView imageFooter,
      @NonNull ImageView imageHeader, @NonNull CustomPager pager, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView label1, @NonNull TextView label10,
      @NonNull TextView label11, @NonNull TextView label12, @NonNull TextView label13,
      @NonNull TextView label14, @NonNull TextView label15, @NonNull TextView label16,
      @NonNull TextView label17, @NonNull TextView label18, @NonNull TextView label19,
      @NonNull TextView btnReviewWrite, @NonNull TextView label20, @NonNull TextView previewMore,
      @NonNull TextView textAddress, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull LinearLayout btnEvent,
      @NonNull LinearLayout sectionLayout10, @NonNull LinearLayout btnPreview2,
      @NonNull LinearLayout sectionLayout2, @NonNull LinearLayout btnReserve,
      @NonNull LinearLayout btnCallShop, @NonNull LinearLayout btnCouponShare,
      @NonNull LinearLayout sectionLayout6, @NonNull LinearLayout sectionLayout7,
      @NonNull LinearLayout sectionLayout8, @NonNull LinearLayout sectionLayout9,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.fragmentHost = fragmentHost;
    this.imageFooter = imageFooter;
    this.imageHeader = imageHeader;
    this.pager = pager;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.label1 = label1;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
    this.label18 = label18;
    this.label19 = label19;
    this.btnReviewWrite = btnReviewWrite;
    this.label20 = label20;
    this.previewMore = previewMore;
    this.textAddress = textAddress;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.btnEvent = btnEvent;
    this.sectionLayout10 = sectionLayout10;
    this.btnPreview2 = btnPreview2;
    this.sectionLayout2 = sectionLayout2;
    this.btnReserve = btnReserve;
    this.btnCallShop = btnCallShop;
    this.btnCouponShare = btnCouponShare;
    this.sectionLayout6 = sectionLayout6;
    this.sectionLayout7 = sectionLayout7;
    this.sectionLayout8 = sectionLayout8;
    this.sectionLayout9 = sectionLayout9;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the view bind received; after inflate with attachToParent true, that view is already
    // a child of parent.
    return rootView;
  }

  /**
   * Unlike the other bindings in this package, there is no one-argument overload, so callers
   * always state a parent and whether to attach.
   */
  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; the parent is used only
    // to give that root matching layout params.
    View root = inflater.inflate(R.layout.main_pager, parent, false);
    // Attaching with a null parent throws NullPointerException at addView, so attachToParent true
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attachment, so when a required child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block with id set to the ID that just failed; only a run with no break
    // reaches the return at its end.
    missingId: {
      // Lookup order, not field order, decides which ID is reported: with both imageHeader and
      // webView absent, the exception names imageHeader because the block breaks at its first
      // check.
      id = R.id.imageHeader;
      // The generic findChildViewById result is cast to ImageView at this assignment; a view of
      // another class here throws ClassCastException rather than taking the missing-view path, and
      // the same applies to each typed lookup below.
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.imageFooter;
      ImageView imageFooter = ViewBindings.findChildViewById(rootView, id);
      if (imageFooter == null) {
        break missingId;
      }

      id = R.id.btnEvent;
      LinearLayout btnEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnEvent == null) {
        break missingId;
      }

      id = R.id.sectionLayout2;
      LinearLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout2 == null) {
        break missingId;
      }

      id = R.id.btnReserve;
      LinearLayout btnReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.btnCallShop;
      LinearLayout btnCallShop = ViewBindings.findChildViewById(rootView, id);
      if (btnCallShop == null) {
        break missingId;
      }

      id = R.id.btnCouponShare;
      LinearLayout btnCouponShare = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponShare == null) {
        break missingId;
      }

      id = R.id.sectionLayout6;
      LinearLayout sectionLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout6 == null) {
        break missingId;
      }

      id = R.id.sectionLayout7;
      LinearLayout sectionLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout7 == null) {
        break missingId;
      }

      id = R.id.sectionLayout8;
      LinearLayout sectionLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout8 == null) {
        break missingId;
      }

      id = R.id.sectionLayout9;
      LinearLayout sectionLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout9 == null) {
        break missingId;
      }

      id = R.id.sectionLayout10;
      LinearLayout sectionLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout10 == null) {
        break missingId;
      }

      id = R.id.btnPreview2;
      LinearLayout btnPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview2 == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The field fragmentHost comes from R.id.map; the explicit cast has the same effect as the
      // implicit one on the other lookups, so a view at this ID that is not a
      // FragmentContainerView throws ClassCastException.
      id = R.id.map;
      FragmentContainerView fragmentHost =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.btnReviewWrite;
      TextView btnReviewWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewWrite == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      // label4 is read from R.id.main_pager_label4; label8, label12, label13 and label17 below
      // follow the same prefixed pattern.
      id = R.id.main_pager_label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // The field label5 comes from R.id.emptyText.
      id = R.id.emptyText;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.main_pager_label8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      // The field label10 comes from R.id.textPhoneNo.
      id = R.id.textPhoneNo;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.label11;
      TextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.main_pager_label12;
      TextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = R.id.main_pager_label13;
      TextView label13 = ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      id = R.id.label14;
      TextView label14 = ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      id = R.id.label15;
      TextView label15 = ViewBindings.findChildViewById(rootView, id);
      if (label15 == null) {
        break missingId;
      }

      id = R.id.label16;
      TextView label16 = ViewBindings.findChildViewById(rootView, id);
      if (label16 == null) {
        break missingId;
      }

      id = R.id.main_pager_label17;
      TextView label17 = ViewBindings.findChildViewById(rootView, id);
      if (label17 == null) {
        break missingId;
      }

      // The field label18 comes from R.id.tvShopName.
      id = R.id.tvShopName;
      TextView label18 = ViewBindings.findChildViewById(rootView, id);
      if (label18 == null) {
        break missingId;
      }

      id = R.id.label19;
      TextView label19 = ViewBindings.findChildViewById(rootView, id);
      if (label19 == null) {
        break missingId;
      }

      id = R.id.label20;
      TextView label20 = ViewBindings.findChildViewById(rootView, id);
      if (label20 == null) {
        break missingId;
      }

      id = R.id.previewMore;
      TextView previewMore = ViewBindings.findChildViewById(rootView, id);
      if (previewMore == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Declared as View, so this check only tests that some view has this ID, not its class.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.main_pager_webView;
      // Once this lookup succeeds, every required child is known to be non-null, which is what the
      // constructor's @NonNull parameters rely on.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another class passes every
      // presence check first and then throws ClassCastException here, not the missing-view
      // exception.
      return new MainPagerBinding((FrameLayout) rootView, recyclerList, fragmentHost, imageFooter,
          imageHeader, pager, divider1, divider2, label1, label10, label11, label12, label13,
          label14, label15, label16, label17, label18, label19, btnReviewWrite, label20, previewMore, textAddress,
          label4, label5, label6, label7, label8, label9, btnEvent, sectionLayout10,
          btnPreview2, sectionLayout2, btnReserve, btnCallShop, btnCouponShare,
          sectionLayout6, sectionLayout7, sectionLayout8, sectionLayout9, webView);
    }
    // Reached only through a break; getResourceName converts the failed numeric id into its
    // resource name so the message identifies the view, for example the label20 entry when every
    // lookup before label20 succeeded and label20 did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
