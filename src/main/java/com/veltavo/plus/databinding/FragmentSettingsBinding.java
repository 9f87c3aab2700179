/*
 * Binds the fragment_settings layout, whose LinearLayout root is also exposed as contentLayout.
 * inflate creates the tree and passes it to bind. bind requires frameContainerAccount and then
 * gridMenuList, and fails with a NullPointerException that names the first one missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class FragmentSettingsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HorizontalGridView gridMenuList;

    @NonNull
    public final LinearLayout contentLayout;

    public FragmentSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameContainerAccount,
            @NonNull HorizontalGridView gridMenuList, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.gridMenuList = gridMenuList;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the layout root. The root is added to parent
        // only afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.frameContainerAccount;
            FrameLayout frameContainerAccount = ViewBindings.findChildViewById(rootView, id);
            if (frameContainerAccount == null) {
                break missingId;
            }

            id = R.id.gridMenuList;
            HorizontalGridView gridMenuList = ViewBindings.findChildViewById(rootView, id);
            if (gridMenuList == null) {
                break missingId;
            }

            // This is the root itself, cast instead of looked up. A root that is not a
            // LinearLayout throws ClassCastException here, after both child lookups have
            // succeeded.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // The same root object goes in twice, so getRoot() and contentLayout return one
            // LinearLayout.
            return new FragmentSettingsBinding(contentLayout, frameContainerAccount,
                    gridMenuList, contentLayout);
        }
        // For example, a tree that has frameContainerAccount but lacks gridMenuList reports the
        // gridMenuList resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
