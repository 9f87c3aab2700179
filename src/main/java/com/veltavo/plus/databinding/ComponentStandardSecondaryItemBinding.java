/*
 * Binds the component_standard_secondary_item layout to typed references for its eight child
 * views, and its root must be a ConstraintLayout. inflate builds the view tree and hands it to
 * bind. bind looks up each child by resource ID in a fixed order and stops at the first one that
 * is absent. The binding is created only once all eight are found, so a binding returned by bind
 * has every field non-null. getRoot returns the same root view that bind received.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class ComponentStandardSecondaryItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView clipTitle;
    public final ContentRatingView contentRating;
    public final TextView description;
    public final RoundedCornerImageView imgSeries;
    public final TextView info;
    public final ImageView kebabIcon;
    public final CardLabelView packageAvailabilityBadge;
    public final TextView seriesTitle;

    /**
     * Stores the given references as they are, with no lookup or null check, so any caller other
     * than bind must pass views from a matching layout.
     */
    public ComponentStandardSecondaryItemBinding(ConstraintLayout rootView, TextView clipTitle, ContentRatingView contentRating, TextView description, RoundedCornerImageView imgSeries, TextView info, ImageView kebabIcon, CardLabelView packageAvailabilityBadge, TextView seriesTitle) {
        this.root = rootView;
        this.clipTitle = clipTitle;
        this.contentRating = contentRating;
        this.description = description;
        this.imgSeries = imgSeries;
        this.info = info;
        this.kebabIcon = kebabIcon;
        this.packageAvailabilityBadge = packageAvailabilityBadge;
        this.seriesTitle = seriesTitle;
    }

    public static ComponentStandardSecondaryItemBinding bind(View view) {
        // id always holds the ID being searched for, so when a lookup returns null the exception
        // below names that view. For example, if clipTitle and contentRating are found but
        // description is not, id is R.id.description at the throw.
        int id = R.id.clipTitle;
        // findChildViewById searches below view. A child whose type does not match the cast throws
        // ClassCastException rather than reaching the null check.
        TextView clipTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.clipTitle);
        if (clipTitle != null) {
            id = R.id.contentRating;
            ContentRatingView contentRating = (ContentRatingView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentRating);
            if (contentRating != null) {
                id = R.id.description;
                TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.description);
                if (description != null) {
                    id = R.id.imgSeries;
                    RoundedCornerImageView imgSeries = (RoundedCornerImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgSeries);
                    if (imgSeries != null) {
                        // The info ID is taken from com.veltavo.discoveryplus.androidtv.R. Renaming it in the layout
                        // without changing this reference makes bind throw.
                        id = com.veltavo.discoveryplus.androidtv.R.id.info;
                        TextView info = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.info);
                        if (info != null) {
                            id = R.id.kebabIcon;
                            ImageView kebabIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.kebabIcon);
                            if (kebabIcon != null) {
                                id = R.id.packageAvailabilityBadge;
                                CardLabelView packageAvailabilityBadge = (CardLabelView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                                if (packageAvailabilityBadge != null) {
                                    id = R.id.seriesTitle;
                                    TextView seriesTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.seriesTitle);
                                    if (seriesTitle != null) {
                                        // The root cast happens only after all children are found.
                                        // A root that is not a ConstraintLayout, with every child
                                        // present, therefore fails here with ClassCastException.
                                        return new ComponentStandardSecondaryItemBinding((ConstraintLayout) view, clipTitle, contentRating, description, imgSeries, info, kebabIcon, packageAvailabilityBadge, seriesTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ComponentStandardSecondaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToParent false lets the parent supply layout params
        // without adding the view. The view is added below only when asked, and parent must then
        // be non-null.
        View view = inflater.inflate(R.layout.component_standard_secondary_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
