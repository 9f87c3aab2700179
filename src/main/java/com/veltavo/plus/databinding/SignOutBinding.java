/*
 * Binds a sign-out layout made of a button and an AtomText; only bind is offered, and it throws
 * naming the first of the two children it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class SignOutBinding implements androidx.viewbinding.ViewBinding {
    public final AtomText mailId;
    public final AtomButton signOutButton;
    public final ConstraintLayout rootView;

    /**
     * Takes the button before the text, matching the lookup order in bind rather than the order in
     * which the fields are declared.
     */
    public SignOutBinding(final ConstraintLayout rootView, final AtomButton signOutButton, final AtomText mailId) {
        this.rootView = rootView;
        this.signOutButton = signOutButton;
        this.mailId = mailId;
    }

    public static SignOutBinding bind(final View view) {
        // The layout ID btnSignOut maps to the field signOutButton, so renaming either side must
        // keep this pairing.
        int id = R.id.btnSignOut;
        final AtomButton atomButton = (AtomButton)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnSignOut);
        if (atomButton != null) {
            id = R.id.mailId;
            final AtomText atomText = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mailId);
            if (atomText != null) {
                // Callers pass a view that already holds this layout; its root must be a
                // ConstraintLayout, or this cast throws.
                return new SignOutBinding((ConstraintLayout)view, atomButton, atomText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
