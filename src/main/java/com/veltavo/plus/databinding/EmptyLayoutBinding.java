/*
 * Binds the empty_layout resource, which has no required children: inflate builds the view and
 * bind only wraps whatever root it receives.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

public final class EmptyLayoutBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public EmptyLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root itself, and adding it to parent afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        // A null root is rejected with the message 'rootView', since there are no child lookups
        // that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new EmptyLayoutBinding(rootView);
    }
}
