/*
 * Binds the toast_message layout. inflate creates a FrameLayout root, adds it to the parent if
 * asked, then calls bind. bind requires a message TextView child, stores it with the root, and
 * throws a NullPointerException naming message when the child is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class ToastMessageBinding implements ViewBinding {
    public final TextView message;
    public final FrameLayout rootView;

    public ToastMessageBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.message = textView;
    }

    public static ToastMessageBinding bind(View view) {
        // The child is looked up before the root is cast, so a missing message throws
        // NullPointerException even when the root is not a FrameLayout.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message);
        if (textView != null) {
            return new ToastMessageBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.message)));
    }

    public static ToastMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToParent false, so the parent only supplies layout
        // params. It is added only when z is true.
        View inflate = layoutInflater.inflate(com.veltavo.discoveryplus.androidtv.R.layout.toast_message, viewGroup, false);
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
