/*
 * Binds a layout whose one required child is a FrameLayout and exposes that child alongside the
 * ConstraintLayout root; bind throws if the child is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;

public final class LayoutEmptyViewBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frameCarousel;
    public final ConstraintLayout rootView;

    public LayoutEmptyViewBinding(final ConstraintLayout rootView, final FrameLayout frameCarousel) {
        this.rootView = rootView;
        this.frameCarousel = frameCarousel;
    }

    public static LayoutEmptyViewBinding bind(final View view) {
        // With a single child there is no id tracking, so the throw below reports frameCarousel
        // directly.
        final FrameLayout frameLayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.frameCarousel);
        if (frameLayout != null) {
            return new LayoutEmptyViewBinding((ConstraintLayout)view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.frameCarousel)));
    }

    public static LayoutEmptyViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout parameters; with attachToParent
        // true, a null viewGroup makes addView throw.
        final View inflate = layoutInflater.inflate(R.layout.layout_empty_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
