/*
 * Binds the item_summary layout into typed fields: one ImageView, one CustomImageView, seven
 * LinearLayout fields of which one is the root, and seventeen TextViews. inflate creates the
 * rootView tree, optionally attaches it to a parent and calls bind. bind checks twenty-five IDs in
 * a nested chain and builds the binding only when all are found, throwing with the first missing
 * ID otherwise. The root is cast once midway through the chain and stored in both rootView and
 * layoutItemMain.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.item_summary. Field names follow position, not the IDs they hold: several
 * fields are bound to a rootView whose ID names something else, so read bind before trusting a field
 * name.
 */
public final class ItemSummaryBinding {

    /**
     * Receives the same object as layoutItemMain; getRoot returns it.
     */
    private final LinearLayout rootView;

    /**
     * Bound to R.id.thumbnail_view, the first ID bind checks.
     */
    public final ImageView thumbnailView;

    /**
     * Bound to R.id.photo_view; the lookup result is assigned to CustomImageView, so a plain
     * ImageView under that ID throws ClassCastException there.
     */
    public final CustomImageView photoView;

    /**
     * Bound to R.id.info_layout.
     */
    public final LinearLayout leadRow;

    /**
     * Bound to R.id.price_layout.
     */
    public final LinearLayout secondRow;

    /**
     * Bound to R.id.third_layout.
     */
    public final LinearLayout thirdRow;

    /**
     * Bound to R.id.rating_layout, the lookup just before the root is cast.
     */
    public final LinearLayout fourthRow;

    /**
     * The root rootView itself, the same object as rootView, taken without a lookup.
     */
    public final LinearLayout layoutItemMain;

    /**
     * Bound to R.id.sixth_layout.
     */
    public final LinearLayout sixthRow;

    /**
     * Bound to R.id.action_layout.
     */
    public final LinearLayout seventhRow;

    /**
     * Bound to R.id.text_name, the first TextView lookup.
     */
    public final TextView titleText;

    /**
     * Bound to R.id.text_author.
     */
    public final TextView subtitleText;

    /**
     * Bound to R.id.text_views.
     */
    public final TextView dateText;

    /**
     * Bound to R.id.text_likes.
     */
    public final TextView viewsText;

    /**
     * Bound to R.id.text_price.
     */
    public final TextView likesText;

    /**
     * Bound to R.id.text_discount.
     */
    public final TextView priceText;

    /**
     * Bound to R.id.text_category.
     */
    public final TextView discountText;

    /**
     * Bound to R.id.text_info.
     */
    public final TextView categoryText;

    /**
     * Bound to R.id.text_tag.
     */
    public final TextView tagText;

    /**
     * Bound to R.id.text_duration.
     */
    public final TextView durationText;

    /**
     * Bound to R.id.text_source.
     */
    public final TextView sizeText;

    /**
     * Bound to R.id.text_status.
     */
    public final TextView sourceText;

    /**
     * Bound to R.id.text_rating.
     */
    public final TextView statusText;

    /**
     * Bound to R.id.text_note.
     */
    public final TextView descriptionText;

    /**
     * Bound to R.id.detail_text_a.
     */
    public final TextView ratingText;

    /**
     * Bound to R.id.detail_text_c; detail_text_b is not looked up anywhere in bind.
     */
    public final TextView countText;

    /**
     * Bound to R.id.detail_text_d, the last lookup, so it is only searched after all twenty-four
     * other IDs were found.
     */
    public final TextView extraText;

    /**
     * Assigns the twenty-seven arguments in parameter order; bind passes the root twice, first as
     * rootView and eighth as layoutItemMain, so reordering parameters here must be matched in that
     * call.
     */
    private ItemSummaryBinding(LinearLayout rootView, ImageView thumbnailView, CustomImageView photoView, LinearLayout leadRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout layoutItemMain, LinearLayout sixthRow, LinearLayout seventhRow, TextView titleText, TextView subtitleText, TextView dateText, TextView viewsText, TextView likesText, TextView priceText, TextView discountText, TextView categoryText, TextView tagText, TextView durationText, TextView sizeText, TextView sourceText, TextView statusText, TextView descriptionText, TextView ratingText, TextView countText, TextView extraText)
    {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.photoView = photoView;
        this.leadRow = leadRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.layoutItemMain = layoutItemMain;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.viewsText = viewsText;
        this.likesText = likesText;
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
        this.extraText = extraText;
    }

    /**
     * Uses the same nested lookup as the other bindings: the first null ends it, and i names that
     * ID. 25 IDs are looked up, and the root fills layoutItemMain.
     */
    public static ItemSummaryBinding bind(View rootView) {
        // ID of the rootView being looked up, reported if it is missing
        int i;
        i = R.id.thumbnail_view;
        ImageView thumbnailView = ViewBindings.findChildViewById(rootView, R.id.thumbnail_view);
        if (thumbnailView != null) {
            i = R.id.photo_view;
            CustomImageView photoView = ViewBindings.findChildViewById(rootView, R.id.photo_view);
            if (photoView != null) {
                i = R.id.info_layout;
                LinearLayout leadRow = ViewBindings.findChildViewById(rootView, R.id.info_layout);
                if (leadRow != null) {
                    i = R.id.price_layout;
                    LinearLayout secondRow = ViewBindings.findChildViewById(rootView, R.id.price_layout);
                    if (secondRow != null) {
                        i = R.id.third_layout;
                        LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, R.id.third_layout);
                        if (thirdRow != null) {
                            i = R.id.rating_layout;
                            LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, R.id.rating_layout);
                            if (fourthRow != null) {
                                // Cast between the rating_layout and sixth_layout lookups, after
                                // six lookups have succeeded; a root that is not a LinearLayout
                                // throws ClassCastException here rather than the
                                // NullPointerException below.
                                LinearLayout layoutItemMain = (LinearLayout) rootView;

                                i = R.id.sixth_layout;
                                LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, R.id.sixth_layout);
                                if (sixthRow != null) {
                                    i = R.id.action_layout;
                                    LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, R.id.action_layout);
                                    if (seventhRow != null) {
                                        i = R.id.text_name;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.text_name);
                                        if (titleText != null) {
                                            i = R.id.text_author;
                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.text_author);
                                            if (subtitleText != null) {
                                                i = R.id.text_views;
                                                TextView dateText = ViewBindings.findChildViewById(rootView, R.id.text_views);
                                                if (dateText != null) {
                                                    i = R.id.text_likes;
                                                    TextView viewsText = ViewBindings.findChildViewById(rootView, R.id.text_likes);
                                                    if (viewsText != null) {
                                                        i = R.id.text_price;
                                                        TextView likesText = ViewBindings.findChildViewById(rootView, R.id.text_price);
                                                        if (likesText != null) {
                                                            i = R.id.text_discount;
                                                            TextView priceText = ViewBindings.findChildViewById(rootView, R.id.text_discount);
                                                            if (priceText != null) {
                                                                i = R.id.text_category;
                                                                TextView discountText = ViewBindings.findChildViewById(rootView, R.id.text_category);
                                                                if (discountText != null) {
                                                                    // Tracing a layout that lacks text_info: the first
                                                                    // fifteen lookups succeed, i is set to
                                                                    // R.id.text_info, categoryText comes back null,
                                                                    // control drops to the throw, and the remaining nine
                                                                    // IDs are never searched.
                                                                    i = R.id.text_info;
                                                                    TextView categoryText = ViewBindings.findChildViewById(rootView, R.id.text_info);
                                                                    if (categoryText != null) {
                                                                        i = R.id.text_tag;
                                                                        TextView tagText = ViewBindings.findChildViewById(rootView, R.id.text_tag);
                                                                        if (tagText != null) {
                                                                            i = R.id.text_duration;
                                                                            TextView durationText = ViewBindings.findChildViewById(rootView, R.id.text_duration);
                                                                            if (durationText != null) {
                                                                                i = R.id.text_source;
                                                                                TextView sizeText = ViewBindings.findChildViewById(rootView, R.id.text_source);
                                                                                if (sizeText != null) {
                                                                                    i = R.id.text_status;
                                                                                    TextView sourceText = ViewBindings.findChildViewById(rootView, R.id.text_status);
                                                                                    if (sourceText != null) {
                                                                                        i = R.id.text_rating;
                                                                                        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.text_rating);
                                                                                        if (statusText != null) {
                                                                                            i = R.id.text_note;
                                                                                            TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.text_note);
                                                                                            if (descriptionText != null) {
                                                                                                i = R.id.detail_text_a;
                                                                                                TextView ratingText = ViewBindings.findChildViewById(rootView, R.id.detail_text_a);
                                                                                                if (ratingText != null) {
                                                                                                    i = R.id.detail_text_c;
                                                                                                    TextView countText = ViewBindings.findChildViewById(rootView, R.id.detail_text_c);
                                                                                                    if (countText != null) {
                                                                                                        i = R.id.detail_text_d;
                                                                                                        TextView extraText = ViewBindings.findChildViewById(rootView, R.id.detail_text_d);
                                                                                                        if (extraText != null) {
                                                                                                            // layoutItemMain fills both the rootView and
                                                                                                            // layoutItemMain parameters, so getRoot and that
                                                                                                            // field return the same object.
                                                                                                            return new ItemSummaryBinding(layoutItemMain, thumbnailView, photoView, leadRow, secondRow, thirdRow, fourthRow, layoutItemMain, sixthRow, seventhRow, titleText, subtitleText, dateText, viewsText, likesText, priceText, discountText, categoryText, tagText, durationText, sizeText, sourceText, statusText, descriptionText, ratingText, countText, extraText);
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

        // Reached only after a null lookup; getResourceName turns the integer in i into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required rootView with ID: " + rootView.getResources().getResourceName(i));
    }

    /**
     * Inflates with attachToRoot false and then adds the rootView only when child is true, so root
     * must be non-null in that case; bind runs after the attach, so a missing ID throws with the
     * rootView already in root.
     */
    public static ItemSummaryBinding inflate(LayoutInflater rootView, ViewGroup root, boolean child) {
        View inflatedView = rootView.inflate(R.layout.item_summary, root, false);
        if (child) {
            root.addView(inflatedView);
        }
        return ItemSummaryBinding.bind(inflatedView);
    }

    /**
     * Returns the root cast in bind, identical to layoutItemMain.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
