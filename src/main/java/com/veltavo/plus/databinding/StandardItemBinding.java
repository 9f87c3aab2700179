/*
 * Binds the standard content card layout, exposing nine child views such as the rating, image,
 * badges, network icon and title on a ConstraintLayout root. bind searches the IDs in alphabetical
 * order from contentRating to title, one nesting level per lookup. It returns a binding only when
 * every one is present; otherwise the first missing ID, tracked in i, becomes the resource name in
 * a NullPointerException. inflate creates new cards, while bind alone serves a view tree that
 * already exists.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class StandardItemBinding implements ViewBinding {
    public final ContentRatingView contentRating;
    public final RoundedCornerImageView imageContainer;
    public final ImageView kebabIcon;
    public final TextView label;
    public final TextView liveBadge;
    public final AppCompatImageWithAlphaView networkIcon;
    public final CardLabelView packageAvailabilityBadge;
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView tileBadge;
    public final TextView title;

    /**
     * Arguments map by position onto the fields after the root. Four arguments share the TextView
     * type, so swapping two of them, such as label and liveBadge, compiles but silently mislabels
     * the fields.
     */
    public StandardItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ContentRatingView contentRatingView, @NonNull RoundedCornerImageView roundedCornerImageView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull AppCompatImageWithAlphaView appCompatImageWithAlphaView, @NonNull CardLabelView cardLabelView, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.contentRating = contentRatingView;
        this.imageContainer = roundedCornerImageView;
        this.kebabIcon = imageView;
        this.label = textView;
        this.liveBadge = textView2;
        this.networkIcon = appCompatImageWithAlphaView;
        this.packageAvailabilityBadge = cardLabelView;
        this.tileBadge = textView3;
        this.title = textView4;
    }

    @NonNull
    public static StandardItemBinding bind(@NonNull View view) {
        // Example: a layout lacking tileBadge passes the first seven lookups, sets i to
        // R.id.tileBadge, skips the title lookup and throws with the tileBadge resource name.
        int i = R.id.contentRating;
        ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.contentRating);
        if (contentRatingView != null) {
            i = R.id.imageContainer;
            RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewBindings.findChildViewById(view, R.id.imageContainer);
            if (roundedCornerImageView != null) {
                i = R.id.kebabIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.kebabIcon);
                if (imageView != null) {
                    i = R.id.label;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                    if (textView != null) {
                        i = R.id.liveBadge;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.liveBadge);
                        if (textView2 != null) {
                            i = R.id.networkIcon;
                            // A cast follows each lookup, so a view with the right ID but an
                            // incompatible class fails with ClassCastException rather than the
                            // missing-view message.
                            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.networkIcon);
                            if (appCompatImageWithAlphaView != null) {
                                i = R.id.packageAvailabilityBadge;
                                CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                                if (cardLabelView != null) {
                                    i = R.id.tileBadge;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tileBadge);
                                    if (textView3 != null) {
                                        // This is the same ID as the imported R.id.title, written
                                        // with the fully qualified class name.
                                        i = com.veltavo.discoveryplus.androidtv.R.id.title;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                                        if (textView4 != null) {
                                            // The root is cast to ConstraintLayout only here,
                                            // after all nine children have been found.
                                            return new StandardItemBinding((ConstraintLayout) view, contentRatingView, roundedCornerImageView, imageView, textView, textView2, appCompatImageWithAlphaView, cardLabelView, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static StandardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params. With z true it must be non-null, since
        // addView is called on it, and the card is then added as the parent's last child.
        View inflate = layoutInflater.inflate(R.layout.component_standard_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind receives the inflated card root, not the parent, so its lookups search the card's
        // own children.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
