/*
 * Binds a player container layout that holds a video container view and two overlay views, one for
 * errors and one for event details. Inflation goes through bind, which requires all three children
 * in order and throws naming the first one missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.luna.presentation.VideoContainerView;
import com.veltavo.plus.ui.components.views.PlayerErrorOverlayView;
import com.veltavo.plus.ui.components.views.PlayerEventDetailOverlayView;

public final class PlayerContainerViewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fields hold the player views as their concrete classes, so callers can use those classes'
     * own methods without casting.
     */
    public final PlayerErrorOverlayView errorOverlayView;
    public final PlayerEventDetailOverlayView sportsOverlayView;
    public final VideoContainerView videoContainerView;
    public final ConstraintLayout rootView;

    public PlayerContainerViewBinding(final ConstraintLayout rootView, final PlayerErrorOverlayView errorOverlayView, final PlayerEventDetailOverlayView sportsOverlayView, final VideoContainerView videoContainerView) {
        this.rootView = rootView;
        this.errorOverlayView = errorOverlayView;
        this.sportsOverlayView = sportsOverlayView;
        this.videoContainerView = videoContainerView;
    }

    /**
     * The three casts assume the layout declares exactly these view classes or their subclasses;
     * any other type raises ClassCastException instead of the missing-view error.
     */
    public static PlayerContainerViewBinding bind(final View view) {
        int id = R.id.errorOverlayView;
        final PlayerErrorOverlayView playerErrorOverlayView = (PlayerErrorOverlayView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.errorOverlayView);
        if (playerErrorOverlayView != null) {
            id = R.id.sportsOverlayView;
            final PlayerEventDetailOverlayView playerEventDetailOverlayView = (PlayerEventDetailOverlayView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sportsOverlayView);
            if (playerEventDetailOverlayView != null) {
                id = R.id.videoContainerView;
                final VideoContainerView videoContainerView = (VideoContainerView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.videoContainerView);
                if (videoContainerView != null) {
                    return new PlayerContainerViewBinding((ConstraintLayout)view, playerErrorOverlayView, playerEventDetailOverlayView, videoContainerView);
                }
            }
        }
        // Example: if sportsOverlayView is absent, id was last set to its ID, so the message names
        // that entry and videoContainerView is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PlayerContainerViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Detached inflation; attaching with a null viewGroup makes addView throw.
        final View inflate = layoutInflater.inflate(R.layout.player_container_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
