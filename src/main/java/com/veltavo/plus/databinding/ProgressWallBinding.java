/*
 * Binds a progress overlay layout, a ConstraintLayout root with a click blocker, a progress bar
 * and a group. Only bind is offered, so callers pass an already-inflated root.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class ProgressWallBinding implements ViewBinding {
    public final View clickBlocker;
    public final ConstraintLayout rootView;
    public final Group progressWall;

    /**
     * progressBar is accepted but not kept, so only clickBlocker and the group are reachable as
     * fields.
     */
    public ProgressWallBinding(ConstraintLayout constraintLayout, View view, ProgressBar progressBar, Group group) {
        this.rootView = constraintLayout;
        this.clickBlocker = view;
        this.progressWall = group;
    }

    public static ProgressWallBinding bind(View view) {
        // Lookups run clickBlocker, progress_bar, progressWall, with id updated before each so the
        // exception names the first one absent.
        int id = R.id.clickBlocker;
        View clickBlockerView = ViewBindings.findChildViewById(view, R.id.clickBlocker);
        if (clickBlockerView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.progressWall;
                Group group = (Group) ViewBindings.findChildViewById(view, R.id.progressWall);
                if (group != null) {
                    // All three children must be present; the root cast to ConstraintLayout comes
                    // last.
                    return new ProgressWallBinding((ConstraintLayout) view, clickBlockerView, progressBar, group);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
