/*
 * Binds the item_standard_secondary card layout to typed views. inflate creates the tree and hands
 * it to bind, which looks up nine views by id in a fixed order, casts the root to ConstraintLayout
 * and builds the binding. If any of those views is missing, binding stops with a
 * NullPointerException that names the first id not found, so the layout and this lookup sequence
 * must stay in step.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class ItemStandardSecondaryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AtomText badgeLabel;

    @NonNull
    public final AtomWithAlphaImage networkLogo;

    @NonNull
    public final CardLabelView packageAvailabilityBadge;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AtomText subtitle;

    @NonNull
    public final AtomText title;

    @NonNull
    public final ContentRatingView tvRating;

    /**
     * The root is accepted twice, as rootView and as rootLayout, and bind passes the same
     * ConstraintLayout for both.
     */
    public ItemStandardSecondaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AtomText badgeLabel, @NonNull ConstraintLayout episodeCardContainer,
            @NonNull ConstraintLayout rootLayout,
            @NonNull AtomWithAlphaImage networkLogo,
            @NonNull CardLabelView packageAvailabilityBadge, @NonNull ProgressBar progressBar,
            @NonNull Space spacerText, @NonNull AtomText subtitle, @NonNull AtomText title,
            @NonNull ContentRatingView tvRating) {
        this.rootView = rootView;
        this.badgeLabel = badgeLabel;
        this.networkLogo = networkLogo;
        this.packageAvailabilityBadge = packageAvailabilityBadge;
        this.progressBar = progressBar;
        this.subtitle = subtitle;
        this.title = title;
        this.tvRating = tvRating;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStandardSecondaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the card root while parent still supplies its layout params.
        // Attaching by hand afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_standard_secondary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStandardSecondaryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.badgeLabel;
            AtomText badgeLabel = ViewBindings.findChildViewById(rootView, id);
            if (badgeLabel == null) {
                break missingId;
            }

            id = R.id.episodeCardContainer;
            ConstraintLayout episodeCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (episodeCardContainer == null) {
                break missingId;
            }

            // rootLayout is the root cast, not a lookup, so id still holds episodeCardContainer's
            // id. A root of another type throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.networkLogo;
            AtomWithAlphaImage networkLogo = ViewBindings.findChildViewById(rootView, id);
            if (networkLogo == null) {
                break missingId;
            }

            id = R.id.packageAvailabilityBadge;
            CardLabelView packageAvailabilityBadge = ViewBindings.findChildViewById(rootView, id);
            if (packageAvailabilityBadge == null) {
                break missingId;
            }

            // The field name and resource id differ: the progressBar field comes from the
            // progressBarStandard id, so a missing bar reports progressBarStandard.
            id = R.id.progressBarStandard;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A plain Space must be present too, or bind fails with its id in the message.
            id = R.id.spacerText;
            Space spacerText = ViewBindings.findChildViewById(rootView, id);
            if (spacerText == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AtomText subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // title is resolved through the fully qualified R, which is the same class as the
            // imported one.
            id = com.veltavo.discoveryplus.androidtv.R.id.title;
            AtomText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvRating;
            ContentRatingView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout parameters, so getRoot() returns
            // the same ConstraintLayout that was passed to bind.
            return new ItemStandardSecondaryBinding(rootLayout, badgeLabel,
                    episodeCardContainer, rootLayout, networkLogo, packageAvailabilityBadge,
                    progressBar, spacerText, subtitle, title, tvRating);
        }
        // For example, if networkLogo and tvRating are both absent, the lookups stop at
        // networkLogo, so only its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
