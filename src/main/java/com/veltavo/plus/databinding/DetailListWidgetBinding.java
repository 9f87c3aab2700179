/*
 * Wraps the detail_list_widget layout, whose root must be a ConstraintLayout, in a binding that
 * has no child fields. inflate creates the view and hands it to bind, which only checks the view
 * for null and casts it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

import java.util.Objects;

public final class DetailListWidgetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DetailListWidgetBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static DetailListWidgetBinding bind(View view) {
        // Fails with a NullPointerException whose message is "rootView" before the cast is
        // attempted.
        Objects.requireNonNull(view, "rootView");
        return new DetailListWidgetBinding((ConstraintLayout) view);
    }

    public static DetailListWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToParent false, so viewGroup supplies layout params without
        // receiving the view. It is added only when z is true, and with z true and viewGroup null,
        // addView throws.
        View inflate = layoutInflater.inflate(R.layout.detail_list_widget, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
