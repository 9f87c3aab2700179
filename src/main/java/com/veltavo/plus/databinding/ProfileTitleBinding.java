/*
 * Binds a profile title layout. Under a ConstraintLayout root, bind requires a grid_dock
 * FrameLayout and a profileTitle AtomText, and stores both with the root. If either is missing, it
 * throws a NullPointerException naming the first one missing.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ProfileTitleBinding implements ViewBinding {
    public final FrameLayout gridDock;
    public final AtomText profileTitle;
    public final ConstraintLayout rootView;

    public ProfileTitleBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, AtomText atomText) {
        this.rootView = constraintLayout;
        this.gridDock = frameLayout;
        this.profileTitle = atomText;
    }

    public static ProfileTitleBinding bind(View view) {
        // grid_dock is checked first, so if both children are missing, the message names
        // grid_dock.
        int i = R.id.grid_dock;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.grid_dock);
        if (frameLayout != null) {
            i = R.id.profileTitle;
            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.profileTitle);
            if (atomText != null) {
                // The root is cast only after both children are found. A root that is not a
                // ConstraintLayout throws ClassCastException here.
                return new ProfileTitleBinding((ConstraintLayout) view, frameLayout, atomText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
