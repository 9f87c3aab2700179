/*
 * Holds typed references to a page holder layout whose FrameLayout root contains page content, an
 * error overlay container, a progress spinner and a swipe-to-refresh wrapper. inflate builds the
 * layout and hands it to bind, which requires all four children and then constructs the holder.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AlwaysDisabledSwipeToRefresh;

public final class MobileTabbedTaxonomiesPageHolderBinding implements ViewBinding {
    public final FrameLayout errorOverlayContainer;
    public final ConstraintLayout pageContent;
    /**
     * Typed as a plain View, so the layout may use any view class for the spinner without failing
     * a cast.
     */
    public final View progressSpinner;
    public final FrameLayout root;
    public final AlwaysDisabledSwipeToRefresh swipeRefresh;

    public MobileTabbedTaxonomiesPageHolderBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout, View view, AlwaysDisabledSwipeToRefresh alwaysDisabledSwipeToRefresh) {
        this.root = frameLayout;
        this.errorOverlayContainer = frameLayout2;
        this.pageContent = constraintLayout;
        this.progressSpinner = view;
        this.swipeRefresh = alwaysDisabledSwipeToRefresh;
    }

    /**
     * Children are checked in the order errorOverlayContainer, pageContent, progressSpinner,
     * swipeRefresh, with id updated before each lookup. The first null stops the chain, and the
     * exception message carries that id's resource name. The root is cast to FrameLayout only
     * after all four are found.
     */
    public static MobileTabbedTaxonomiesPageHolderBinding bind(View view) {
        int id = R.id.errorOverlayContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.pageContent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.progressSpinner;
                View spinnerView = ViewBindings.findChildViewById(view, id);
                if (spinnerView != null) {
                    id = R.id.swipeRefresh;
                    AlwaysDisabledSwipeToRefresh alwaysDisabledSwipeToRefresh = (AlwaysDisabledSwipeToRefresh) ViewBindings.findChildViewById(view, id);
                    if (alwaysDisabledSwipeToRefresh != null) {
                        return new MobileTabbedTaxonomiesPageHolderBinding((FrameLayout) view, frameLayout, constraintLayout, spinnerView, alwaysDisabledSwipeToRefresh);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MobileTabbedTaxonomiesPageHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params during inflation, but attachment is left to addView.
        // That call runs only when attachToParent is true and then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.mobile_tabbed_taxonomies_page_holder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
