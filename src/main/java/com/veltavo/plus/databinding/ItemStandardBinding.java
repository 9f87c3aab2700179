/*
 * Holds typed references to the views of the standard item card layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes it to bind, which resolves eight
 * required children by id, casts each to its expected class and hands them to the constructor.
 * Callers then read fields such as title, subtitle, badgeLabel and progressBar instead of
 * searching the view tree again.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class ItemStandardBinding implements ViewBinding {
    public final AtomText badgeLabel;
    public final AtomWithAlphaImage networkLogo;
    public final CardLabelView packageAvailabilityBadge;
    /**
     * Bound from the child with id progressBarStandard.
     */
    public final ProgressBar progressBar;
    public final ConstraintLayout root;
    public final Space spacerText;
    public final AtomText subtitle;
    public final AtomText title;

    /**
     * Receives every view that bind resolves; the episode container and the second copy of the
     * root are accepted but kept in no field.
     */
    public ItemStandardBinding(ConstraintLayout constraintLayout, AtomText atomText, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AtomWithAlphaImage atomWithAlphaImage, CardLabelView cardLabelView, ProgressBar progressBar2, Space space, AtomText atomText2, AtomText atomText3) {
        this.root = constraintLayout;
        this.badgeLabel = atomText;
        this.networkLogo = atomWithAlphaImage;
        this.packageAvailabilityBadge = cardLabelView;
        this.progressBar = progressBar2;
        this.spacerText = space;
        this.subtitle = atomText2;
        this.title = atomText3;
    }

    /**
     * Walks the required ids one at a time, overwriting id before each lookup. When a lookup
     * returns null, the nested checks fall through to the throw, whose message uses the resource
     * name of the last id set. So if badgeLabel and episodeCardContainer exist but networkLogo is
     * missing, the message names networkLogo. A child of the wrong class fails its cast with
     * ClassCastException instead.
     */
    public static ItemStandardBinding bind(View view) {
        int id = R.id.badgeLabel;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, id);
        if (atomText != null) {
            id = R.id.episodeCardContainer;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                // The root is cast only after badgeLabel and episodeCardContainer are found, so a
                // root that is not a ConstraintLayout still reports those missing ids first.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                id = R.id.networkLogo;
                AtomWithAlphaImage atomWithAlphaImage = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, id);
                if (atomWithAlphaImage != null) {
                    id = R.id.packageAvailabilityBadge;
                    CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, id);
                    if (cardLabelView != null) {
                        id = R.id.progressBarStandard;
                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar2 != null) {
                            id = R.id.spacerText;
                            Space space = (Space) ViewBindings.findChildViewById(view, id);
                            if (space != null) {
                                id = R.id.subtitle;
                                AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, id);
                                if (atomText2 != null) {
                                    id = com.veltavo.discoveryplus.androidtv.R.id.title;
                                    AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, id);
                                    if (atomText3 != null) {
                                        return new ItemStandardBinding(constraintLayout2, atomText, constraintLayout, constraintLayout2, atomWithAlphaImage, cardLabelView, progressBar2, space, atomText2, atomText3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemStandardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent so that its layout params apply, but never attaches there.
        // Attachment is done by addView below, which needs a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_standard, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
