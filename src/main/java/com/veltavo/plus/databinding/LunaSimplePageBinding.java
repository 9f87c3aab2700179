/*
 * Binds the luna_simple_page layout: a FrameLayout root holding two hero banners, a vertical grid,
 * a recycler container and sticky layouts. inflate creates the layout, attaches it if asked, then
 * calls bind. bind looks up six children in a fixed order and throws a NullPointerException naming
 * the first one missing. Of these, only the root and the standard hero carousel are kept as
 * fields.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.television.CustomVerticalGridView;
import com.veltavo.plus.ui.components.views.component.hero.ItemDetailHeroBannerView;
import com.veltavo.plus.ui.components.views.component.hero.PrimaryHeroBannerView;

public final class LunaSimplePageBinding implements ViewBinding {
    public final ItemDetailHeroBannerView heroStandardCarousel;
    public final FrameLayout rootView;

    /**
     * The root arrives twice, as frameLayout and frameLayout2, because bind passes the same cast
     * root for both.
     */
    public LunaSimplePageBinding(FrameLayout frameLayout, PrimaryHeroBannerView primaryHeroBannerView, ItemDetailHeroBannerView itemDetailHeroBannerView, FrameLayout frameLayout2, CustomVerticalGridView customVerticalGridView, ConstraintLayout constraintLayout, LinearLayout linearLayout, View view) {
        this.rootView = frameLayout;
        this.heroStandardCarousel = itemDetailHeroBannerView;
    }

    public static LunaSimplePageBinding bind(View view) {
        // i holds the ID of the lookup in progress so the throw can name it. For example, if
        // pageRecycler is absent, i equals R.id.pageRecycler when control reaches the throw.
        int i = R.id.hero_carousel_banner;
        PrimaryHeroBannerView primaryHeroBannerView = (PrimaryHeroBannerView) ViewBindings.findChildViewById(view, R.id.hero_carousel_banner);
        if (primaryHeroBannerView != null) {
            i = R.id.hero_standard_carousel;
            ItemDetailHeroBannerView itemDetailHeroBannerView = (ItemDetailHeroBannerView) ViewBindings.findChildViewById(view, R.id.hero_standard_carousel);
            if (itemDetailHeroBannerView != null) {
                // The root is cast only after both hero banners are found. A root of another class
                // throws ClassCastException here, and the later lookups never run.
                FrameLayout frameLayout = (FrameLayout) view;
                i = R.id.pageRecycler;
                CustomVerticalGridView customVerticalGridView = (CustomVerticalGridView) ViewBindings.findChildViewById(view, R.id.pageRecycler);
                if (customVerticalGridView != null) {
                    i = R.id.recyclerLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.recyclerLayout);
                    if (constraintLayout != null) {
                        i = R.id.stickyLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stickyLayout);
                        if (linearLayout != null) {
                            i = R.id.stickyTopLayout;
                            // stickyTopLayout is taken as a plain View, so any class is accepted
                            // for that ID.
                            View stickyTopLayout = ViewBindings.findChildViewById(view, R.id.stickyTopLayout);
                            if (stickyTopLayout != null) {
                                return new LunaSimplePageBinding(frameLayout, primaryHeroBannerView, itemDetailHeroBannerView, frameLayout, customVerticalGridView, constraintLayout, linearLayout, stickyTopLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LunaSimplePageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToParent false lets the inflater build the root's layout
        // params from the parent without attaching the view.
        View inflate = layoutInflater.inflate(R.layout.luna_simple_page, viewGroup, false);
        // The view is added before bind runs, so if a required child is missing, it is already
        // attached to viewGroup when the exception is thrown.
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
