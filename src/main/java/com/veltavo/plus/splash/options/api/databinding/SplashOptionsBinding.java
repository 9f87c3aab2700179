/*
 * View binding for the splash options layout: bind looks up both required buttons under a root
 * view and wraps them together with that root, failing at once when either button is absent.
 */
package com.veltavo.plus.splash.options.api.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.splash.options.api.SplashOptionsIds;

public final class SplashOptionsBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button primaryButton;
    public final Button secondaryButton;


    public SplashOptionsBinding(ConstraintLayout rootView, Button primaryButton, Button secondaryButton, ConstraintLayout rootView1) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SplashOptionsBinding bind(View rootView) {
        int id = SplashOptionsIds.firstButtonId;
        // ViewBindings.findChildViewById returns null when no descendant has the ID.
        Button firstButtonId = (Button) ViewBindings.findChildViewById(rootView, id);
        if (firstButtonId != null) {
            // id is reassigned before the second lookup so that the error path below names
            // whichever button was missing.
            id = SplashOptionsIds.secondButtonId;
            Button secondButtonId = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButtonId != null) {
                // The root itself must be a ConstraintLayout; any other view type fails this cast
                // with a ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
                return new SplashOptionsBinding(constraintLayout, firstButtonId, secondButtonId, constraintLayout);
            }
        }

        // Reached when either lookup fails: if the first button exists but the second does not, id
        // holds secondButtonId and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
