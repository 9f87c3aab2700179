/*
 * Binds the link_footer_widget layout, whose root is itself a TextView. bind casts the root and
 * passes it for both constructor arguments, and only the first argument is kept, as the root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

import java.util.Objects;

public final class LinkFooterWidgetBinding implements ViewBinding {
    public final TextView rootView;

    public LinkFooterWidgetBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
    }

    public static LinkFooterWidgetBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the root is not a TextView. A null view is
        // rejected first with the message "rootView".
        return new LinkFooterWidgetBinding((TextView) view, (TextView) view);
    }

    /**
     * The view is inflated detached and added to viewGroup only when z is true, before bind runs.
     */
    public static LinkFooterWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.link_footer_widget, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
