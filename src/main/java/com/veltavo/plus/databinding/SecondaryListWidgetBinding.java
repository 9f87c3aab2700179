/*
 * Binds secondary_list_widget, a ConstraintLayout root with headline, image, overline and
 * underline views, and exposes all four. bind searches for each ID in turn and stops at the first
 * one missing, throwing a NullPointerException that names it. The binding is built only after all
 * four lookups succeed. inflate hands a freshly inflated tree to bind, and getRoot returns that
 * tree's root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;

public final class SecondaryListWidgetBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView headline;
    public final ImageView image;
    public final TextView overline;
    public final TextView underline;

    public SecondaryListWidgetBinding(ConstraintLayout rootView, TextView headline, ImageView image, TextView overline, TextView underline) {
        this.root = rootView;
        this.headline = headline;
        this.image = image;
        this.overline = overline;
        this.underline = underline;
    }

    public static SecondaryListWidgetBinding bind(View view) {
        // id is advanced before each lookup. For example, with headline and image found but
        // overline missing, id is left at R.id.overline, which getResourceName renders in the
        // message.
        int id = R.id.headline;
        TextView headline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.headline);
        if (headline != null) {
            // The image ID comes from com.veltavo.discoveryplus.androidtv.R, so the layout must use that library's ID.
            id = com.veltavo.discoveryplus.androidtv.R.id.image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.image);
            if (image != null) {
                id = R.id.overline;
                TextView overline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.overline);
                if (overline != null) {
                    id = R.id.underline;
                    TextView underline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.underline);
                    if (underline != null) {
                        // The root is cast to ConstraintLayout only here, after every child is
                        // found.
                        return new SecondaryListWidgetBinding((ConstraintLayout) view, headline, image, overline, underline);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SecondaryListWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. addView follows only on request and
        // then needs a non-null parent.
        View view = inflater.inflate(R.layout.secondary_list_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
