/*
 * Binds the playlist row layout, a ConstraintLayout root holding one horizontal grid of videos;
 * inflate creates it under the parent and bind resolves the grid.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class PlaylistTvBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HorizontalGridView videosRecyclerView;

    public PlaylistTvBinding(ConstraintLayout constraintLayout, HorizontalGridView horizontalGridView) {
        this.rootView = constraintLayout;
        this.videosRecyclerView = horizontalGridView;
    }

    public static PlaylistTvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.component_playlist_tv, viewGroup, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PlaylistTvBinding bind(View view) {
        // With a single required child there is no id variable: the grid's ID is used directly in
        // both the lookup and the error message.
        HorizontalGridView horizontalGridView = (HorizontalGridView) ViewBindings.findChildViewById(view, R.id.videosRecyclerView);
        if (horizontalGridView != null) {
            // The root is cast only after the grid is found; a root of another type throws
            // ClassCastException here.
            return new PlaylistTvBinding((ConstraintLayout) view, horizontalGridView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.videosRecyclerView)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
