/*
 * Wraps a layout whose root is itself a ComposeView, giving callers typed access to it; inflate
 * builds the view and defers to bind, which only checks and casts the root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

import java.util.Objects;

public final class ComposeViewBinding implements ViewBinding {
    public final ComposeView rootView;
    public final ComposeView composeView;

    /**
     * bind passes the same view as both arguments, so rootView and composeView always point at one
     * object.
     */
    public ComposeViewBinding(ComposeView composeView, ComposeView composeView2) {
        this.rootView = composeView;
        this.composeView = composeView2;
    }

    public static ComposeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.component_compose_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ComposeViewBinding bind(View view) {
        // A null view fails here with a message naming rootView; a view that is not a ComposeView
        // fails at the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new ComposeViewBinding((ComposeView) view, (ComposeView) view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ComposeView getRoot() {
        return this.rootView;
    }
}
