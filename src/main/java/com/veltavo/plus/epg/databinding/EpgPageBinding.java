/*
 * Binds the EPG page layout, rooted at a FrameLayout, and keeps only the page list as a field.
 * bind requires four children in order: page container, page list, header layout and footer
 * layout. It throws naming the first one that is absent. inflate builds and optionally attaches
 * the layout before binding it.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;
import com.veltavo.plus.epg.ui.views.EpgPageRecyclerView;

public final class EpgPageBinding implements ViewBinding {
    public final EpgPageRecyclerView pageList;
    public final FrameLayout rootView;

    /**
     * frameLayout is the root and frameLayout2 is the page container child. Only the root and the
     * page list are stored; the other arguments are accepted to mirror bind's lookups.
     */
    public EpgPageBinding(FrameLayout frameLayout, FrameLayout frameLayout2, EpgPageRecyclerView epgPageRecyclerView, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = frameLayout;
        this.pageList = epgPageRecyclerView;
    }

    public static EpgPageBinding bind(View view) {
        int i = EpgIds.pageContainer;
        FrameLayout pageContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (pageContainer != null) {
            i = EpgIds.pageList;
            EpgPageRecyclerView epgPageRecyclerView = (EpgPageRecyclerView) ViewBindings.findChildViewById(view, i);
            if (epgPageRecyclerView != null) {
                i = EpgIds.headerLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = EpgIds.footerLayout;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        // The root is cast to FrameLayout only after all four children are found,
                        // so a different root type fails with ClassCastException.
                        return new EpgPageBinding((FrameLayout) view, pageContainer, epgPageRecyclerView, linearLayout, linearLayout2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EpgPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(EpgLayouts.pageLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
