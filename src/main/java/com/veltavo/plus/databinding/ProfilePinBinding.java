/*
 * Binds the PIN row layout, a ConstraintLayout root with one AtomText holding the PIN caption.
 * bind performs a single lookup and either throws a NullPointerException naming that id or builds
 * the binding. profilePinContainer aliases the root.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

/**
 * The PIN row of the profile settings screen: its root is the container the edit screen shows or
 * hides, with the PIN caption inside.
 */
public final class ProfilePinBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout profilePinContainer;
    public final AtomText pinValue;

    public ProfilePinBinding(ConstraintLayout rootView, AtomText pinValue) {
        this.rootView = rootView;
        // Same object as rootView, so callers toggling the container's visibility act on the whole
        // row.
        this.profilePinContainer = rootView;
        this.pinValue = pinValue;
    }

    public static ProfilePinBinding bind(View view) {
        // The explicit cast fails on a view of another class. A null result passes through the
        // cast and reaches the check below.
        AtomText pinValue = (AtomText) ViewBindings.findChildViewById(view, R.id.pinValue);
        if (pinValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pinValue)));
        }
        return new ProfilePinBinding((ConstraintLayout) view, pinValue);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
