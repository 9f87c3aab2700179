/*
 * Binds the playlist home item layout, whose ConstraintLayout root holds a card container and a
 * spacer. bind casts the root first, then requires playlistCardContainer and
 * spacePlaylistCardContainer in that order, throwing with the first missing ID. inflate builds the
 * layout and routes it through bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class PlaylistHomeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public PlaylistHomeItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull Space space) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static PlaylistHomeItemBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException instead of the missing-view error.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        int i = R.id.playlistCardContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.playlistCardContainer);
        if (constraintLayout != null) {
            i = R.id.spacePlaylistCardContainer;
            Space space = (Space) ViewBindings.findChildViewById(view, R.id.spacePlaylistCardContainer);
            if (space != null) {
                return new PlaylistHomeItemBinding(rootLayout, rootLayout, constraintLayout, space);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PlaylistHomeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the item view itself. Adding it by hand when z
        // is true keeps bind working on the item rather than on the parent.
        View inflate = layoutInflater.inflate(R.layout.item_playlist_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
