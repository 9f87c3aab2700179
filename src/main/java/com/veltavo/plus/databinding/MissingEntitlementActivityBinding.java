/*
 * Binds the missing-entitlement layout, whose only required child is a progress bar under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand the result to bind,
 * which creates the binding.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class MissingEntitlementActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public static MissingEntitlementActivityBinding bind(@NonNull View view) {
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar != null) {
            return new MissingEntitlementActivityBinding((ConstraintLayout) view, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress_bar)));
    }

    @NonNull
    public static MissingEntitlementActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public MissingEntitlementActivityBinding(@NonNull ConstraintLayout rootView2, @NonNull ProgressBar progressBar2) {
        this.rootView = rootView2;
        this.progressBar = progressBar2;
    }

    @NonNull
    public static MissingEntitlementActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout params. The view is added
        // to parent below only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.missing_entitlement_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
