/*
 * Wraps an already inflated view whose ConstraintLayout root holds an AtomButton with id btnDebug,
 * and exposes both as fields. There is no inflate method, so callers must pass the finished view
 * to bind.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;

public final class DebugButtonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AtomButton btnDebug;

    public DebugButtonBinding(ConstraintLayout root, AtomButton btnDebug) {
        this.root = root;
        this.btnDebug = btnDebug;
    }

    public static DebugButtonBinding bind(View view) {
        // With only one required child, the error can name btnDebug directly and no id needs
        // tracking. A root that is not a ConstraintLayout raises ClassCastException instead.
        AtomButton atomButton = (AtomButton) ViewBindings.findChildViewById(view, R.id.btnDebug);
        if (atomButton != null) {
            return new DebugButtonBinding((ConstraintLayout) view, atomButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnDebug)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
