/*
 * Binds a layout holding a single AtomButton with id cta under a ConstraintLayout root, exposing
 * both the button and the root.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;

public final class CtaBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AtomButton cta;

    public CtaBinding(ConstraintLayout constraintLayout, AtomButton atomButton) {
       super();
       this.root = constraintLayout;
       this.cta = atomButton;
    }

    public static CtaBinding bind(View view) {
        int id = R.id.cta;
        AtomButton atomButton = (AtomButton)ViewBindings.findChildViewById(view, id);
        // With one required child the check fails fast: a missing cta throws before the root is
        // ever cast, and the message names R.id.cta through getResourceName.
        if(atomButton == null) {
            throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
        }
        return new CtaBinding(((ConstraintLayout)view), atomButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
