/*
 * Binds the layout_account_menu_item resource, whose root is itself an AtomButton. bind performs
 * no child lookups: it casts the root and stores it as both rootView and button.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;

public final class LayoutAccountMenuItemBinding implements ViewBinding {

    @NonNull
    public final AtomButton rootView;

    @NonNull
    public final AtomButton button;

    public LayoutAccountMenuItemBinding(@NonNull AtomButton rootView, @NonNull AtomButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public AtomButton getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAccountMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the button root. Attaching it manually requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_account_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAccountMenuItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AtomButton throws ClassCastException here, and a null root was
        // already rejected above.
        AtomButton button = (AtomButton) rootView;

        return new LayoutAccountMenuItemBinding(button, button);
    }
}
