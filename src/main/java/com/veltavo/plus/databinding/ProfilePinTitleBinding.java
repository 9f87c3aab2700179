/*
 * Wraps an already-inflated PIN title block whose ConstraintLayout root holds description and
 * title texts. bind requires both children, then exposes the description and the root, the root as
 * both rootView and container.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ProfilePinTitleBinding implements ViewBinding {
    public final AtomText manageProfilePinDescription;
    public final ConstraintLayout container;
    public final ConstraintLayout rootView;

    public ProfilePinTitleBinding(ConstraintLayout constraintLayout, AtomText atomText, AtomText atomText2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.manageProfilePinDescription = atomText;
        this.container = constraintLayout2;
    }

    public static ProfilePinTitleBinding bind(View view) {
        // i starts at the description ID and switches to the title ID once the description is
        // found, so the exception names the first child not found.
        int i = R.id.manageProfilePinDescription;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.manageProfilePinDescription);
        if (atomText != null) {
            i = R.id.manageProfilePinTitle;
            AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.manageProfilePinTitle);
            if (atomText2 != null) {
                // The cast follows both lookups, so a root of the wrong type with both children
                // present throws ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new ProfilePinTitleBinding(constraintLayout, atomText, atomText2, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
