/*
 * Binds a live badge layout whose ConstraintLayout root doubles as its container field. bind
 * requires a liveBadgeDot child to exist and throws a NullPointerException naming it when it is
 * absent.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class LiveBadgeBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ConstraintLayout rootView;

    public LiveBadgeBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        // When built through bind, container and rootView are the same object, because bind passes
        // the root view for both.
        this.container = constraintLayout2;
    }

    public static LiveBadgeBinding bind(View view) {
        // The dot is looked up before the root is cast, so a missing dot gives the missing-view
        // error even when the root is not a ConstraintLayout.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.liveBadgeDot);
        if (appCompatImageView != null) {
            return new LiveBadgeBinding((ConstraintLayout) view, appCompatImageView, (ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.liveBadgeDot)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
