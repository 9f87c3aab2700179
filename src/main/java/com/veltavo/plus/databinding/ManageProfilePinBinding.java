/*
 * Wraps an already-inflated profile PIN header whose ConstraintLayout root holds a description and
 * a title, both looked up by ID in bind. The root is exposed twice, as rootView and as container,
 * and the description is exposed as description.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ManageProfilePinBinding implements ViewBinding {
    public final AtomText description;
    public final ConstraintLayout container;
    public final ConstraintLayout rootView;

    public ManageProfilePinBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AtomText atomText, AtomText atomText2) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.description = atomText;
    }

    public static ManageProfilePinBinding bind(View view) {
        // Casting first means a root that is not a ConstraintLayout throws ClassCastException
        // before either child lookup.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i names the child to report if the next check fails; it moves to the title ID once the
        // description is found.
        int i = R.id.manageProfilePinDescription;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.manageProfilePinDescription);
        if (atomText != null) {
            i = R.id.manageProfilePinTitle;
            AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.manageProfilePinTitle);
            if (atomText2 != null) {
                return new ManageProfilePinBinding(constraintLayout, constraintLayout, atomText, atomText2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
