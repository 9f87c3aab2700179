/*
 * Binds item_poster, a ConstraintLayout root with a badge label, brand logo image, show card
 * container and title text, and exposes each as a field. bind looks up the four children in order
 * and tracks the current ID so the exception names the first one absent. It returns the binding
 * only once all four are found. inflate feeds a freshly inflated tree into bind, and getRoot
 * returns the root passed in.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class ItemPosterBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AtomText badgeLabel;
    public final AtomWithAlphaImage imageBrandLogo;
    public final ConstraintLayout showCardContainer;
    public final AtomText textTitle;

    public ItemPosterBinding(ConstraintLayout rootView, AtomText badgeLabel, ConstraintLayout rootLayout, AtomWithAlphaImage imageBrandLogo, ConstraintLayout showCardContainer, AtomText textTitle) {
        this.root = rootView;
        this.badgeLabel = badgeLabel;
        this.imageBrandLogo = imageBrandLogo;
        this.showCardContainer = showCardContainer;
        this.textTitle = textTitle;
    }

    public static ItemPosterBinding bind(View view) {
        int id = R.id.badgeLabel;
        AtomText badgeLabel = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.badgeLabel);
        // The root cast sits inside the first success branch. If badgeLabel is missing, the
        // NullPointerException is thrown before any ClassCastException for a wrong root type.
        if (badgeLabel != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.imageBrandLogo;
            AtomWithAlphaImage imageBrandLogo = (AtomWithAlphaImage) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageBrandLogo);
            if (imageBrandLogo != null) {
                id = R.id.showCardContainer;
                ConstraintLayout showCardContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.showCardContainer);
                if (showCardContainer != null) {
                    id = R.id.textTitle;
                    AtomText textTitle = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textTitle);
                    if (textTitle != null) {
                        // constraintLayout fills both rootView and rootLayout, so root and the
                        // layout passed as rootLayout are one object.
                        return new ItemPosterBinding(constraintLayout, badgeLabel, constraintLayout, imageBrandLogo, showCardContainer, textTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemPosterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives layout params only. The view is added
        // explicitly when attachToParent is true, which then needs parent non-null.
        View view = inflater.inflate(R.layout.item_poster, parent, false);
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
