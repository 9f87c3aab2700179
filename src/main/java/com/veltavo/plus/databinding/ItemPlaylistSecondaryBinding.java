/*
 * Binds item_playlist_secondary, whose ConstraintLayout root must contain a playlistCardContainer
 * ConstraintLayout and a title AtomText. bind checks both in that order and throws a message
 * naming the first one missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ItemPlaylistSecondaryBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AtomText title;

    public ItemPlaylistSecondaryBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ConstraintLayout playlistCardContainer, AtomText title) {
        this.root = rootView;
        this.title = title;
    }

    public static ItemPlaylistSecondaryBinding bind(View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when both children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.playlistCardContainer;
        ConstraintLayout playlistCardContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.playlistCardContainer);
        if (playlistCardContainer != null) {
            // title is resolved through com.veltavo.discoveryplus.androidtv.R, so the layout's
            // title view must carry that ID.
            id = com.veltavo.discoveryplus.androidtv.R.id.title;
            AtomText title = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
            if (title != null) {
                // The root is passed for both rootView and rootLayout; root holds it, and getRoot
                // returns it.
                return new ItemPlaylistSecondaryBinding(constraintLayout, constraintLayout, playlistCardContainer, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemPlaylistSecondaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. addView runs when
        // attachToParent is true and then requires a non-null parent.
        View view = inflater.inflate(R.layout.item_playlist_secondary, parent, false);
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
