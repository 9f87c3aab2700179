/*
 * Binds the tab layout: inflate builds the view without attaching, adds it to the given parent
 * when attachToParent is true, and bind fetches the DplusLeanbackTabLayout child by id and keeps
 * it beside the ConstraintLayout root.
 */
package com.veltavo.plus.sportsschedule.television.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.television.DplusLeanbackTabLayout;
import com.veltavo.plus.sportsschedule.television.TelevisionLayoutIds;
import com.veltavo.plus.sportsschedule.television.TelevisionViewIds;

public final class TelevisionTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DplusLeanbackTabLayout tabLayout;

    public TelevisionTabBinding(ConstraintLayout constraintLayout, DplusLeanbackTabLayout dplusLeanbackTabLayout) {
        this.rootView = constraintLayout;
        this.tabLayout = dplusLeanbackTabLayout;
    }

    public static TelevisionTabBinding bind(View view) {
        int id = TelevisionViewIds.tabLayout;
        DplusLeanbackTabLayout dplusLeanbackTabLayout = (DplusLeanbackTabLayout) ViewBindings.findChildViewById(view, id);
        if (dplusLeanbackTabLayout != null) {
            // Reached only once the tab child is found; the cast assumes the root itself is a
            // ConstraintLayout.
            return new TelevisionTabBinding((ConstraintLayout) view, dplusLeanbackTabLayout);
        }
        // getResourceName turns the numeric id into its resource name for the message, and throws
        // Resources.NotFoundException if the view's resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TelevisionTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(TelevisionLayoutIds.tabLayoutRes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
