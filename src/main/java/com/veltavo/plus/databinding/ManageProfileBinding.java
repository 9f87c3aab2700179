/*
 * Binds a small layout whose ConstraintLayout root holds one AtomText caption. Unlike the fragment
 * bindings, its constructor and rootView are public. manageProfileContainer is the same object as
 * rootView, so showing or hiding either one affects the whole row.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

/**
 * The manage-profile row of the profile settings screen: its root is the container the edit
 * screen shows or hides, with the caption text inside.
 */
public final class ManageProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout manageProfileContainer;
    public final AtomText manageProfileText;

    public ManageProfileBinding(ConstraintLayout rootView, AtomText manageProfileText) {
        this.rootView = rootView;
        // Aliases the root, since there is no separate container view. Both fields always refer to
        // the same object.
        this.manageProfileContainer = rootView;
        this.manageProfileText = manageProfileText;
    }

    public static ManageProfileBinding bind(View view) {
        AtomText manageProfileText = (AtomText) ViewBindings.findChildViewById(view, R.id.manageProfileText);
        if (manageProfileText == null) {
            // With a single lookup there is no tracked id variable, so the resource name is taken
            // straight from R.id.manageProfileText.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.manageProfileText)));
        }
        // The root is cast after the caption check, so a non-ConstraintLayout root fails with
        // ClassCastException only once the caption has been found.
        return new ManageProfileBinding((ConstraintLayout) view, manageProfileText);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
