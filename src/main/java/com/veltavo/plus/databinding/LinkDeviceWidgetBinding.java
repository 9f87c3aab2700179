/*
 * Binds the link device widget view, whose root is a LinearLayout, and lets bind succeed only when
 * a TextView with id adDeviceId is among its descendants. inflate builds
 * R.layout.link_device_widget, optionally adds it to a parent and delegates to bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class LinkDeviceWidgetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LinkDeviceWidgetBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
    }

    public static LinkDeviceWidgetBinding bind(View view) {
        // With a single required child there is no running id variable; the exception quotes
        // R.id.adDeviceId directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.adDeviceId);
        if (textView != null) {
            return new LinkDeviceWidgetBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.adDeviceId)));
    }

    public static LinkDeviceWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout parameters; when z is true
        // addView attaches it and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.link_device_widget, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
