/*
 * Holds typed references to the nineteen views of the review_item layout, so callers can fill a
 * review row without repeated lookups. inflate builds the view tree and passes it to bind. bind
 * resolves each child id in a fixed order inside a labeled block and constructs the binding only
 * when every one is found. The first missing id aborts the whole bind with a NullPointerException
 * naming that id's resource, so a binding with null fields never exists. All fields are final and
 * set once in the private constructor.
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

public final class ReviewItemBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView. The constructor aliases it rather than taking it as a separate
   * argument.
   */
  public final LinearLayout layoutMain;
  public final ImageView profileImage;
  public final TextView nicknameText;
  public final TextView infoText;
  public final LinearLayout starContainer;
  public final TextView contentsText;
  public final ImageView imgReviewShop;
  public final TextView tvShopName;
  /**
   * Looked up under id btn_more_menu, so the field name does not match its id.
   */
  public final ImageView imgReviewBtnMore;
  public final TextView tvReviewInfo;
  public final LinearLayout layoutRatingStars;
  public final TextView tvReviewContents;
  public final LinearLayout layoutBlindInfo;
  public final TextView tvBlindReason;
  public final TextView tvBlindDetail;
  /**
   * Declared as plain View, so callers must cast to reach any subclass API.
   */
  public final View layoutBlindAction;
  public final LinearLayout layoutReply;
  public final TextView tvReplyWriter;
  public final TextView tvReplyContents;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private ReviewItemBinding(LinearLayout rootView, ImageView profileImage, TextView nicknameText,
      TextView infoText, LinearLayout starContainer, TextView contentsText, ImageView imgReviewShop,
      TextView tvShopName, ImageView imgReviewBtnMore, TextView tvReviewInfo,
      LinearLayout layoutRatingStars, TextView tvReviewContents, LinearLayout layoutBlindInfo,
      TextView tvBlindReason, TextView tvBlindDetail, View layoutBlindAction,
      LinearLayout layoutReply, TextView tvReplyWriter, TextView tvReplyContents) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.profileImage = profileImage;
    this.nicknameText = nicknameText;
    this.infoText = infoText;
    this.starContainer = starContainer;
    this.contentsText = contentsText;
    this.imgReviewShop = imgReviewShop;
    this.tvShopName = tvShopName;
    this.imgReviewBtnMore = imgReviewBtnMore;
    this.tvReviewInfo = tvReviewInfo;
    this.layoutRatingStars = layoutRatingStars;
    this.tvReviewContents = tvReviewContents;
    this.layoutBlindInfo = layoutBlindInfo;
    this.tvBlindReason = tvBlindReason;
    this.tvBlindDetail = tvBlindDetail;
    this.layoutBlindAction = layoutBlindAction;
    this.layoutReply = layoutReply;
    this.tvReplyWriter = tvReplyWriter;
    this.tvReplyContents = tvReplyContents;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent so the root gets layout params suited to it, but the inflater never
    // attaches it. addView attaches only on request, and a null parent with attachToParent true
    // would fail there.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in declaration order and stops at the first missing one. For example, if
   * tv_shop_name is absent, id holds R.id.tv_shop_name when the break fires, and the later ids are
   * never searched.
   */
  public static ReviewItemBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code below, with id still set to
    // that lookup's id.
    missingId: {
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.star_container;
      LinearLayout starContainer = ViewBindings.findChildViewById(rootView, id);
      if (starContainer == null) {
        break missingId;
      }

      id = R.id.contents_text;
      TextView contentsText = ViewBindings.findChildViewById(rootView, id);
      if (contentsText == null) {
        break missingId;
      }

      id = R.id.img_review_shop;
      ImageView imgReviewShop = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewShop == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.btn_more_menu;
      ImageView imgReviewBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewBtnMore == null) {
        break missingId;
      }

      id = R.id.tv_review_info;
      TextView tvReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewInfo == null) {
        break missingId;
      }

      id = R.id.layout_rating_stars;
      LinearLayout layoutRatingStars = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingStars == null) {
        break missingId;
      }

      id = R.id.tv_review_contents;
      TextView tvReviewContents = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewContents == null) {
        break missingId;
      }

      id = R.id.layout_blind_info;
      LinearLayout layoutBlindInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlindInfo == null) {
        break missingId;
      }

      id = R.id.tv_blind_reason;
      TextView tvBlindReason = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindReason == null) {
        break missingId;
      }

      id = R.id.tv_blind_detail;
      TextView tvBlindDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindDetail == null) {
        break missingId;
      }

      id = R.id.layout_blind_action;
      View layoutBlindAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlindAction == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_writer;
      TextView tvReplyWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyWriter == null) {
        break missingId;
      }

      id = R.id.tv_reply_contents;
      TextView tvReplyContents = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContents == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast fails with ClassCastException
      // if rootView is not a LinearLayout.
      return new ReviewItemBinding((LinearLayout) rootView, profileImage, nicknameText, infoText,
          starContainer, contentsText, imgReviewShop, tvShopName, imgReviewBtnMore, tvReviewInfo,
          layoutRatingStars, tvReviewContents, layoutBlindInfo, tvBlindReason, tvBlindDetail,
          layoutBlindAction, layoutReply, tvReplyWriter, tvReplyContents);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
