/*
 * Binds an onboarding toolbar layout. bind finds the toolbarOnboarding child under a FrameLayout
 * root, stores both, and throws a NullPointerException naming the ID when the toolbar is absent.
 * The caller passes in an already inflated root view.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class OnboardingToolbarBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Toolbar toolbar;

    public OnboardingToolbarBinding(FrameLayout frameLayout, Toolbar toolbar2) {
        this.rootView = frameLayout;
        this.toolbar = toolbar2;
    }

    public static OnboardingToolbarBinding bind(View view) {
        // The toolbar is looked up before the root is cast, so a missing toolbar throws
        // NullPointerException even when the root is not a FrameLayout.
        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbarOnboarding);
        if (toolbar2 != null) {
            return new OnboardingToolbarBinding((FrameLayout) view, toolbar2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbarOnboarding)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
