/*
 * Binds the EPG fragment layout, whose root is an EpgFocusPersistenceLayout, to its typed child
 * views. bind checks eleven child IDs one after another and throws on the first that is missing,
 * naming its resource. Only the tab layout, view pager, time needle, separator and grid list are
 * kept as fields. The header, page container, page list, header and footer layouts and needle
 * anchor must exist but are dropped. inflate builds the layout, optionally adds it to the parent,
 * and then binds it.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.television.ToolBarHidingVerticalGridView;
import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;
import com.veltavo.plus.epg.ui.views.EpgFocusPersistenceLayout;
import com.veltavo.plus.epg.ui.views.EpgLeanbackTabLayout;
import com.veltavo.plus.epg.ui.views.EpgLeanbackViewPager;
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView;
import com.veltavo.plus.epg.ui.views.EpgTimeNeedle;

public final class EpgFragmentBinding implements ViewBinding {
    public final EpgSyncedRecyclerView gridList;
    public final View separator;
    public final EpgLeanbackTabLayout tabLayout;
    public final EpgTimeNeedle timeNeedle;
    public final EpgFocusPersistenceLayout rootView;
    public final EpgLeanbackViewPager viewPager;

    /**
     * Positional order matters here. view1 is the needle anchor and view2 is the separator, and
     * only view2 is stored, so swapping them at the call site would bind the wrong view to
     * separator.
     */
    public EpgFragmentBinding(EpgFocusPersistenceLayout epgFocusPersistenceLayout, EpgLeanbackTabLayout epgLeanbackTabLayout, View view, EpgLeanbackViewPager epgLeanbackViewPager, FrameLayout frameLayout, ToolBarHidingVerticalGridView toolBarHidingVerticalGridView, LinearLayout linearLayout, LinearLayout linearLayout2, EpgTimeNeedle epgTimeNeedle, View view1, View view2, EpgSyncedRecyclerView epgSyncedRecyclerView) {
        this.rootView = epgFocusPersistenceLayout;
        this.tabLayout = epgLeanbackTabLayout;
        this.viewPager = epgLeanbackViewPager;
        this.timeNeedle = epgTimeNeedle;
        this.separator = view2;
        this.gridList = epgSyncedRecyclerView;
    }

    public static EpgFragmentBinding bind(View view) {
        // Each step sets i before its lookup, so when a lookup returns null the throw below
        // reports that exact ID. For instance, a missing needleAnchor yields Missing required view
        // with ID: followed by its resource name.
        int i = EpgIds.tabLayout;
        EpgLeanbackTabLayout epgLeanbackTabLayout = (EpgLeanbackTabLayout) ViewBindings.findChildViewById(view, i);
        if (epgLeanbackTabLayout != null) {
            i = EpgIds.header;
            View headerView = ViewBindings.findChildViewById(view, i);
            if (headerView != null) {
                i = EpgIds.viewPager;
                EpgLeanbackViewPager epgLeanbackViewPager = (EpgLeanbackViewPager) ViewBindings.findChildViewById(view, i);
                if (epgLeanbackViewPager != null) {
                    i = EpgIds.pageContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = EpgIds.pageList;
                        // In this layout, a child with this ID must be a
                        // ToolBarHidingVerticalGridView; otherwise the cast throws
                        // ClassCastException before the null check is reached.
                        ToolBarHidingVerticalGridView toolBarHidingVerticalGridView = (ToolBarHidingVerticalGridView) ViewBindings.findChildViewById(view, i);
                        if (toolBarHidingVerticalGridView != null) {
                            i = EpgIds.headerLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = EpgIds.footerLayout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = EpgIds.timeNeedle;
                                    EpgTimeNeedle epgTimeNeedle = (EpgTimeNeedle) ViewBindings.findChildViewById(view, i);
                                    if (epgTimeNeedle != null) {
                                        i = EpgIds.needleAnchor;
                                        View needleAnchorView = ViewBindings.findChildViewById(view, i);
                                        if (needleAnchorView != null) {
                                            i = EpgIds.separator;
                                            View separatorView = ViewBindings.findChildViewById(view, i);
                                            if (separatorView != null) {
                                                i = EpgIds.gridList;
                                                EpgSyncedRecyclerView epgSyncedRecyclerView = (EpgSyncedRecyclerView) ViewBindings.findChildViewById(view, i);
                                                if (epgSyncedRecyclerView != null) {
                                                    // The root is cast only here, after every child has
                                                    // been found. A root of another type therefore
                                                    // throws ClassCastException rather than the
                                                    // missing-view error.
                                                    return new EpgFragmentBinding((EpgFocusPersistenceLayout) view, epgLeanbackTabLayout, headerView, epgLeanbackViewPager, frameLayout, toolBarHidingVerticalGridView, linearLayout, linearLayout2, epgTimeNeedle, needleAnchorView, separatorView, epgSyncedRecyclerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EpgFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflated view is returned directly because attachToRoot is false. It is added to
        // viewGroup only when z is true, which then requires a non-null viewGroup, and binding
        // runs after the view is attached.
        View inflate = layoutInflater.inflate(EpgLayouts.fragmentLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public EpgFocusPersistenceLayout getRoot() {
        return this.rootView;
    }
}
