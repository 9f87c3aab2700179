/*
 * Binds a language list row, a ConstraintLayout root holding a check mark image and the language
 * name text, either created by inflate or bound from an existing view by bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class LanguageItemBinding implements ViewBinding {
    public final AppCompatImageView checkmarkImage;
    public final AtomText languageName;
    public final ConstraintLayout rootView;

    /**
     * The first and third parameters both receive the root from bind; only the first is stored, as
     * rootView.
     */
    public LanguageItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, AtomText atomText) {
        this.rootView = constraintLayout;
        this.checkmarkImage = appCompatImageView;
        this.languageName = atomText;
    }

    public static LanguageItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_language, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LanguageItemBinding bind(View view) {
        // Lookups run checkmarkImage then languageName, with id updated before each so the
        // exception names whichever is missing first.
        int id = R.id.checkmarkImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.checkmarkImage);
        if (appCompatImageView != null) {
            // The root cast sits between the two lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException only after checkmarkImage has been found.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.languageName;
            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.languageName);
            if (atomText != null) {
                return new LanguageItemBinding(constraintLayout, appCompatImageView, constraintLayout, atomText);
            }
        }
        // Reached when either lookup returns null; getResourceName supplies the readable name of
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
