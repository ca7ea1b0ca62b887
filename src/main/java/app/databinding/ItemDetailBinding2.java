/*
 * Binds the item_detail layout into typed fields: one ImageView, one CustomImageView, five
 * LinearLayout rows, one FrameLayout and twenty-one TextViews, all of them required. inflate
 * builds the rootView tree from the layout, optionally adds it to a parent, then calls bind. bind
 * checks twenty-nine IDs in one nested chain and constructs the binding only after the last one
 * succeeds; the first null jumps to a single throw that names the missing ID. The root is cast to
 * LinearLayout only inside the final constructor call and is exposed through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomImageView;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding2 {

    /**
     * Not found by lookup; bind casts the passed rootView to LinearLayout only in its final
     * constructor call, so a root of another class passes all twenty-nine lookups and then throws
     * ClassCastException rather than the missing-rootView exception.
     */
    private final LinearLayout rootView;

    /**
     * Bound to R.id.thumbnail_view, the first ID bind checks, so when it is absent the error names
     * thumbnail_view whatever else is also missing.
     */
    public final ImageView thumbnailView;

    /**
     * The layout must hold a CustomImageView under photo_view. A plain ImageView there makes bind
     * throw ClassCastException rather than the missing-rootView exception.
     */
    public final CustomImageView photoView;

    /**
     * Bound to R.id.info_layout, the first of the five LinearLayout lookups and the third lookup
     * overall.
     */
    public final LinearLayout infoRow;

    /**
     * Bound to R.id.price_layout, looked up right after info_layout.
     */
    public final LinearLayout priceRow;

    /**
     * Bound to R.id.rating_layout, the last row checked before detail_layout.
     */
    public final LinearLayout ratingRow;

    /**
     * Bound to R.id.detail_layout. It is the only FrameLayout here, so the layout must keep it
     * as that type.
     */
    public final FrameLayout layoutItemMain;

    /**
     * Bound to R.id.footer_layout, looked up after the FrameLayout.
     */
    public final LinearLayout footerRow;

    /**
     * Bound to R.id.action_layout, the last layout lookup before the twenty-one TextViews.
     */
    public final LinearLayout actionRow;

    /**
     * The TextView fields from here to countText are looked up in declaration order, and each
     * takes the ID matching its name, from nameText on R.id.text_name through countText on
     * R.id.text_count.
     */
    public final TextView nameText;

    public final TextView authorText;

    public final TextView dateText;

    public final TextView viewsText;

    public final TextView likesText;

    public final TextView commentsText;

    public final TextView priceText;

    public final TextView discountText;

    public final TextView categoryText;

    public final TextView tagText;

    public final TextView durationText;

    public final TextView sizeText;

    public final TextView sourceText;

    public final TextView statusText;

    public final TextView descriptionText;

    public final TextView ratingText;

    public final TextView countText;

    /**
     * detailTextA to detailTextD come from R.id.detail_text_a to R.id.detail_text_d and are the
     * last four lookups in bind, so a layout missing only detail_text_d still runs every other
     * lookup first.
     */
    public final TextView detailTextA;

    public final TextView detailTextB;

    public final TextView detailTextC;

    public final TextView detailTextD;

    /**
     * Stores all thirty arguments with no null checks. The constructor is private and bind is its
     * only caller, passing only views that passed their null checks, in the same order as the
     * parameters, so any change to the field list must change the parameters, the assignments and
     * that call together.
     */
    private ItemDetailBinding2(LinearLayout rootView, ImageView thumbnailView, CustomImageView photoView, LinearLayout infoRow, LinearLayout priceRow, LinearLayout ratingRow, FrameLayout layoutItemMain, LinearLayout footerRow, LinearLayout actionRow, TextView nameText, TextView authorText, TextView dateText, TextView viewsText, TextView likesText, TextView commentsText, TextView priceText, TextView discountText, TextView categoryText, TextView tagText, TextView durationText, TextView sizeText, TextView sourceText, TextView statusText, TextView descriptionText, TextView ratingText, TextView countText, TextView detailTextA, TextView detailTextB, TextView detailTextC, TextView detailTextD)
    {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.photoView = photoView;
        this.infoRow = infoRow;
        this.priceRow = priceRow;
        this.ratingRow = ratingRow;
        this.layoutItemMain = layoutItemMain;
        this.footerRow = footerRow;
        this.actionRow = actionRow;
        this.nameText = nameText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.viewsText = viewsText;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.categoryText = categoryText;
        this.tagText = tagText;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.sourceText = sourceText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.detailTextA = detailTextA;
        this.detailTextB = detailTextB;
        this.detailTextC = detailTextC;
        this.detailTextD = detailTextD;
    }

    /**
     * Returns a binding only after all twenty-nine lookups succeed; each nested if stops on the
     * first null and falls through to the throw below. For example, if text_price and text_tag are
     * both missing, the chain stops at text_price, so i holds R.id.text_price and text_tag is
     * never searched.
     */
    public static ItemDetailBinding2 bind(View rootView) {
        // ID of the rootView being looked up, reported if it is missing
        int i;
        // This order decides which ID appears in the error when several are missing. Each cast
        // checks its rootView's type at its own lookup, so a rootView of the wrong class throws
        // ClassCastException there.
        i = R.id.thumbnail_view;
        ImageView thumbnailView = ViewBindings.findChildViewById(rootView, R.id.thumbnail_view);
        if (thumbnailView != null) {
            i = R.id.photo_view;
            CustomImageView photoView = ViewBindings.findChildViewById(rootView, R.id.photo_view);
            if (photoView != null) {
                i = R.id.info_layout;
                LinearLayout infoRow = ViewBindings.findChildViewById(rootView, R.id.info_layout);
                if (infoRow != null) {
                    i = R.id.price_layout;
                    LinearLayout priceRow = ViewBindings.findChildViewById(rootView, R.id.price_layout);
                    if (priceRow != null) {
                        i = R.id.rating_layout;
                        LinearLayout ratingRow = ViewBindings.findChildViewById(rootView, R.id.rating_layout);
                        if (ratingRow != null) {
                            i = R.id.detail_layout;
                            FrameLayout layoutItemMain = ViewBindings.findChildViewById(rootView, R.id.detail_layout);
                            if (layoutItemMain != null) {
                                i = R.id.footer_layout;
                                LinearLayout footerRow = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
                                if (footerRow != null) {
                                    i = R.id.action_layout;
                                    LinearLayout actionRow = ViewBindings.findChildViewById(rootView, R.id.action_layout);
                                    if (actionRow != null) {
                                        i = R.id.text_name;
                                        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.text_name);
                                        if (nameText != null) {
                                            i = R.id.text_author;
                                            TextView authorText = ViewBindings.findChildViewById(rootView, R.id.text_author);
                                            if (authorText != null) {
                                                i = R.id.text_date;
                                                TextView dateText = ViewBindings.findChildViewById(rootView, R.id.text_date);
                                                if (dateText != null) {
                                                    i = R.id.text_views;
                                                    TextView viewsText = ViewBindings.findChildViewById(rootView, R.id.text_views);
                                                    if (viewsText != null) {
                                                        i = R.id.text_likes;
                                                        TextView likesText = ViewBindings.findChildViewById(rootView, R.id.text_likes);
                                                        if (likesText != null) {
                                                            i = R.id.text_comments;
                                                            TextView commentsText = ViewBindings.findChildViewById(rootView, R.id.text_comments);
                                                            if (commentsText != null) {
                                                                i = R.id.text_price;
                                                                TextView priceText = ViewBindings.findChildViewById(rootView, R.id.text_price);
                                                                if (priceText != null) {
                                                                    i = R.id.text_discount;
                                                                    TextView discountText = ViewBindings.findChildViewById(rootView, R.id.text_discount);
                                                                    if (discountText != null) {
                                                                        i = R.id.text_category;
                                                                        TextView categoryText = ViewBindings.findChildViewById(rootView, R.id.text_category);
                                                                        if (categoryText != null) {
                                                                            i = R.id.text_tag;
                                                                            TextView tagText = ViewBindings.findChildViewById(rootView, R.id.text_tag);
                                                                            if (tagText != null) {
                                                                                i = R.id.text_duration;
                                                                                TextView durationText = ViewBindings.findChildViewById(rootView, R.id.text_duration);
                                                                                if (durationText != null) {
                                                                                    i = R.id.text_size;
                                                                                    TextView sizeText = ViewBindings.findChildViewById(rootView, R.id.text_size);
                                                                                    if (sizeText != null) {
                                                                                        i = R.id.text_source;
                                                                                        TextView sourceText = ViewBindings.findChildViewById(rootView, R.id.text_source);
                                                                                        if (sourceText != null) {
                                                                                            i = R.id.text_status;
                                                                                            TextView statusText = ViewBindings.findChildViewById(rootView, R.id.text_status);
                                                                                            if (statusText != null) {
                                                                                                i = R.id.text_description;
                                                                                                TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.text_description);
                                                                                                if (descriptionText != null) {
                                                                                                    i = R.id.text_rating;
                                                                                                    TextView ratingText = ViewBindings.findChildViewById(rootView, R.id.text_rating);
                                                                                                    if (ratingText != null) {
                                                                                                        i = R.id.text_count;
                                                                                                        TextView countText = ViewBindings.findChildViewById(rootView, R.id.text_count);
                                                                                                        if (countText != null) {
                                                                                                            i = R.id.detail_text_a;
                                                                                                            TextView detailTextA = ViewBindings.findChildViewById(rootView, R.id.detail_text_a);
                                                                                                            if (detailTextA != null) {
                                                                                                                i = R.id.detail_text_b;
                                                                                                                TextView detailTextB = ViewBindings.findChildViewById(rootView, R.id.detail_text_b);
                                                                                                                if (detailTextB != null) {
                                                                                                                    i = R.id.detail_text_c;
                                                                                                                    TextView detailTextC = ViewBindings.findChildViewById(rootView, R.id.detail_text_c);
                                                                                                                    if (detailTextC != null) {
                                                                                                                        i = R.id.detail_text_d;
                                                                                                                        TextView detailTextD = ViewBindings.findChildViewById(rootView, R.id.detail_text_d);
                                                                                                                        if (detailTextD != null) {
                                                                                                                            // Twenty-nine lookups have all returned non-null by
                                                                                                                            // this point. The cast of rootView is the last step
                                                                                                                            // that can fail, and the constructor receives the
                                                                                                                            // views in the same order the lookups ran.
                                                                                                                            return new ItemDetailBinding2((LinearLayout) rootView, thumbnailView, photoView, infoRow, priceRow, ratingRow, layoutItemMain, footerRow, actionRow, nameText, authorText, dateText, viewsText, likesText, commentsText, priceText, discountText, categoryText, tagText, durationText, sizeText, sourceText, statusText, descriptionText, ratingText, countText, detailTextA, detailTextB, detailTextC, detailTextD);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i always holds the ID of the failed lookup, because each lookup is preceded by its own
        // assignment to i; getResourceName renders that integer in the package:type/name form.
        throw new NullPointerException("Missing required rootView with ID: " + rootView.getResources().getResourceName(i));
    }

    /**
     * Inflated with attachToRoot false, so root only supplies layout params. The rootView is added
     * afterwards when child is true, which then needs a non-null root. The binding's root is the
     * inflated rootView, not root.
     */
    public static ItemDetailBinding2 inflate(LayoutInflater rootView, ViewGroup root, boolean child) {
        View inflatedView = rootView.inflate(R.layout.item_detail, root, false);
        if (child) {
            root.addView(inflatedView);
        }
        // When child is true, bind runs after addView, so a missing ID throws with the rootView
        // already attached to root.
        return ItemDetailBinding2.bind(inflatedView);
    }

    /**
     * Returns the root cast in bind, the same View that inflate passed to bind.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
