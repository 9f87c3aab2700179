/*
 * Binds item_poster_enlarged, which requires a badgeLabel AtomText and a showCardContainer
 * ConstraintLayout under a ConstraintLayout root. bind returns the binding once both exist and
 * otherwise throws a message naming the missing view.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ItemPosterEnlargedBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AtomText badgeLabel;
    public final ConstraintLayout showCardContainer;

    public ItemPosterEnlargedBinding(ConstraintLayout rootView, AtomText badgeLabel, ConstraintLayout rootLayout, ConstraintLayout showCardContainer) {
        this.root = rootView;
        this.badgeLabel = badgeLabel;
        this.showCardContainer = showCardContainer;
    }

    public static ItemPosterEnlargedBinding bind(View view) {
        int id = R.id.badgeLabel;
        AtomText badgeLabel = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.badgeLabel);
        if (badgeLabel != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // No id update precedes this lookup; id is set to showCardContainer only after it
            // returns null, so the message still names the right view. For example, with
            // badgeLabel present and showCardContainer absent, id moves from badgeLabel to
            // showCardContainer just before the throw.
            ConstraintLayout showCardContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.showCardContainer);
            if (showCardContainer != null) {
                return new ItemPosterEnlargedBinding(constraintLayout, badgeLabel, constraintLayout, showCardContainer);
            }
            id = R.id.showCardContainer;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemPosterEnlargedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView runs only when attachToParent is true
        // and needs a non-null parent.
        View view = inflater.inflate(R.layout.item_poster_enlarged, parent, false);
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
