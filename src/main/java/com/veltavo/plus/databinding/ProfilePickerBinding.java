/*
 * Binds a profile picker layout with a ConstraintLayout root. bind looks up the grid_dock frame,
 * the profilePickerTitle text and a progress bar in that order, and throws a NullPointerException
 * naming the first one missing. The grid dock and progress bar are exposed as fields. The caller
 * supplies an already inflated root.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ProfilePickerBinding implements ViewBinding {
    public final FrameLayout gridDock;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    public ProfilePickerBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, AtomText atomText, ProgressBar progressBar2) {
        this.rootView = constraintLayout;
        this.gridDock = frameLayout;
        this.progressBar = progressBar2;
    }

    public static ProfilePickerBinding bind(View view) {
        // i is reassigned before each lookup, so the message thrown after a null names that
        // lookup. For example, a missing progress bar gives a message with R.id.progressBar's
        // resource name.
        int i = R.id.grid_dock;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.grid_dock);
        if (frameLayout != null) {
            i = R.id.profilePickerTitle;
            // The title must be present for binding to succeed.
            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.profilePickerTitle);
            if (atomText != null) {
                i = R.id.progressBar;
                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar2 != null) {
                    return new ProfilePickerBinding((ConstraintLayout) view, frameLayout, atomText, progressBar2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
