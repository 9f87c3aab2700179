/*
 * View binding for the television layout. inflate builds the view from the layout and hands it to
 * bind. bind looks up the tab layout and view pager children and wraps them together with the root
 * FrameLayout. bind throws instead of returning null when either child is absent, so every
 * constructed binding has both children set.
 */
package com.veltavo.plus.common.ui.television.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.tab.LeanbackTabLayout;
import androidx.leanback.tab.LeanbackViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.television.TelevisionLayouts;
import com.veltavo.plus.common.ui.television.TelevisionViewIds;

public final class TelevisionBinding implements ViewBinding {
    public final FrameLayout root_;
    public final LeanbackTabLayout tabLayout;
    public final LeanbackViewPager viewPager;

    public TelevisionBinding(FrameLayout root, LeanbackTabLayout tabLayout, LeanbackViewPager viewPager) {
        this.root_ = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {

        return root_;
    }

    public static TelevisionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so the returned view is the
        // layout root, not parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(TelevisionLayouts.layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TelevisionBinding bind(View rootView) {

        // id follows the lookup in progress so the error names the first missing child; with
        // tabLayout found but viewPager absent, id holds the viewPager id.
        int id = TelevisionViewIds.tabLayout;
        LeanbackTabLayout tabLayout = (LeanbackTabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = TelevisionViewIds.viewPager;
            LeanbackViewPager viewPager = (LeanbackViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // The cast requires the root view to be a FrameLayout.
                return new TelevisionBinding((FrameLayout) rootView, tabLayout, viewPager);
            }
        }

        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
