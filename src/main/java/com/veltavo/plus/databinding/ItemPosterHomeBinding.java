/*
 * Binds a home poster item view, keeping its ConstraintLayout root, a badge label and the inner
 * showCardContainer. bind needs badgeLabel, showCardContainer and spaceFramePosterCardView, in
 * that order, and throws a NullPointerException naming whichever is missing first. inflate builds
 * R.layout.item_poster_home, optionally adds it to a parent and then delegates to bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ItemPosterHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AtomText badgeLabel;
    public final ConstraintLayout showCardContainer;

    /**
     * bind passes the root as both the first and the third argument; showCardContainer is set from
     * the fourth, the child found under R.id.showCardContainer, not from the root.
     */
    public ItemPosterHomeBinding(ConstraintLayout constraintLayout, AtomText atomText, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, Space space) {
        this.rootView = constraintLayout;
        this.badgeLabel = atomText;
        this.showCardContainer = constraintLayout3;
    }

    public static ItemPosterHomeBinding bind(View view) {
        // i tracks the id being sought, so the exception names the first missing one; e.g. a
        // missing Space leaves i equal to R.id.spaceFramePosterCardView.
        int i = R.id.badgeLabel;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.badgeLabel);
        if (atomText != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.showCardContainer;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.showCardContainer);
            if (constraintLayout2 != null) {
                i = R.id.spaceFramePosterCardView;
                // The Space must exist for bind to succeed; without it the whole bind throws.
                Space space = (Space) ViewBindings.findChildViewById(view, R.id.spaceFramePosterCardView);
                if (space != null) {
                    return new ItemPosterHomeBinding(constraintLayout, atomText, constraintLayout, constraintLayout2, space);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemPosterHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters; addView with a
        // non-null viewGroup attaches it when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_poster_home, viewGroup, false);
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
