/*
 * Wraps a layout whose only bound view is its root, an AlwaysDisabledSwipeToRefresh. bind does no
 * child lookups. It checks that the view is non-null, casts it, and stores the same instance as
 * both rootView and swipeRefresh.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AlwaysDisabledSwipeToRefresh;

import java.util.Objects;

public final class SearchPageHolderBinding implements ViewBinding {
    @NonNull
    public final AlwaysDisabledSwipeToRefresh rootView;
    public final AlwaysDisabledSwipeToRefresh swipeRefresh;

    public SearchPageHolderBinding(@NonNull AlwaysDisabledSwipeToRefresh alwaysDisabledSwipeToRefresh, @NonNull AlwaysDisabledSwipeToRefresh alwaysDisabledSwipeToRefresh2) {
        this.rootView = alwaysDisabledSwipeToRefresh;
        this.swipeRefresh = alwaysDisabledSwipeToRefresh2;
    }

    @NonNull
    public static SearchPageHolderBinding bind(@NonNull View view) {
        // A null view fails here with the message rootView. A view of another type fails on the
        // cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        AlwaysDisabledSwipeToRefresh alwaysDisabledSwipeToRefresh = (AlwaysDisabledSwipeToRefresh) view;
        return new SearchPageHolderBinding(alwaysDisabledSwipeToRefresh, alwaysDisabledSwipeToRefresh);
    }

    @NonNull
    public static SearchPageHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so the returned view is the layout root. When z is true the
        // parent must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.search_page_holder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public AlwaysDisabledSwipeToRefresh getRoot() {
        return this.rootView;
    }
}
