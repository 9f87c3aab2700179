/*
 * Holds typed references to the home variant of the standard item card: a ConstraintLayout with a
 * badge label, an availability badge and a progress bar. inflate creates the layout and passes it
 * to bind, which requires five children and builds the holder. The holder exposes fewer views than
 * bind checks.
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

public final class ItemStandardHomeBinding implements ViewBinding {
    public final AtomText badgeLabel;
    public final CardLabelView packageAvailabilityBadge;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    /**
     * Only the root, badge label, availability badge and progress bar are kept; the episode
     * container, the second root argument and the space are taken but not stored.
     */
    public ItemStandardHomeBinding(ConstraintLayout constraintLayout, AtomText atomText, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CardLabelView cardLabelView, ProgressBar progressBar2, Space space) {
        this.root = constraintLayout;
        this.badgeLabel = atomText;
        this.packageAvailabilityBadge = cardLabelView;
        this.progressBar = progressBar2;
    }

    /**
     * Each lookup sets id first, so a missing child is reported by name. For example, a layout
     * lacking spaceEpisodeCardContainer throws naming that id after the four earlier checks pass.
     * The space must exist even though the holder does not keep it.
     */
    public static ItemStandardHomeBinding bind(View view) {
        int id = R.id.badgeLabel;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, id);
        if (atomText != null) {
            id = R.id.episodeCardContainer;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                id = R.id.packageAvailabilityBadge;
                CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, id);
                if (cardLabelView != null) {
                    id = R.id.progressBarStandard;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar2 != null) {
                        id = R.id.spaceEpisodeCardContainer;
                        Space space = (Space) ViewBindings.findChildViewById(view, id);
                        if (space != null) {
                            return new ItemStandardHomeBinding(constraintLayout2, atomText, constraintLayout, constraintLayout2, cardLabelView, progressBar2, space);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemStandardHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent without attaching. When attachToParent is true, the parent
        // receives the view through addView and must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_standard_home, viewGroup, false);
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
