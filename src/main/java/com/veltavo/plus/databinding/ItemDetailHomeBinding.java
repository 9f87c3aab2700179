/*
 * Binds the item_detail_home card, a ConstraintLayout root with a badge label, an episode frame, a
 * package availability badge, an episode progress bar and a spacer. inflate creates the layout and
 * hands it to bind, which checks the five children in order and throws on the first absent one.
 * The badge, the availability badge and the progress bar are exposed as fields.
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

public final class ItemDetailHomeBinding implements ViewBinding {
    public final AtomText badgeLabel;
    /**
     * Bound from the view with ID progress_episode.
     */
    public final ProgressBar episodeProgress;
    public final CardLabelView packageAvailabilityBadge;
    public final ConstraintLayout rootView;

    public ItemDetailHomeBinding(ConstraintLayout constraintLayout, AtomText atomText, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CardLabelView cardLabelView, ProgressBar progressBar, Space space) {
        this.rootView = constraintLayout;
        this.badgeLabel = atomText;
        this.packageAvailabilityBadge = cardLabelView;
        this.episodeProgress = progressBar;
    }

    public static ItemDetailHomeBinding bind(View view) {
        // i follows each lookup. For example, if badgeLabel and frameEpisodeLyt are found but
        // packageAvailabilityBadge is not, the exception names packageAvailabilityBadge.
        int i = R.id.badgeLabel;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.badgeLabel);
        if (atomText != null) {
            // The root is cast right after badgeLabel is found, so a root of another type fails
            // with ClassCastException before the remaining four lookups run.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.frameEpisodeLyt;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.frameEpisodeLyt);
            if (constraintLayout2 != null) {
                i = R.id.packageAvailabilityBadge;
                CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                if (cardLabelView != null) {
                    i = R.id.progress_episode;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_episode);
                    if (progressBar != null) {
                        i = R.id.spaceFrameEpisodeLyt;
                        Space space = (Space) ViewBindings.findChildViewById(view, R.id.spaceFrameEpisodeLyt);
                        if (space != null) {
                            return new ItemDetailHomeBinding(constraintLayout, atomText, constraintLayout, constraintLayout2, cardLabelView, progressBar, space);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemDetailHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps LayoutInflater from adding the view. When z is true, addView
        // attaches it, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_detail_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
