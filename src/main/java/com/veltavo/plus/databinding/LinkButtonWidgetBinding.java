/*
 * Binds link_button_widget, a ConstraintLayout root with an underline view, a more image and a
 * title text. bind looks them up in that order and throws for the first missing one. The binding
 * is built only when all three are present.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;

public final class LinkButtonWidgetBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final View itemUnderline;
    public final TextView titleText;

    public LinkButtonWidgetBinding(ConstraintLayout rootView, View itemUnderline, ImageView moreImage, TextView titleText) {
        this.root = rootView;
        this.itemUnderline = itemUnderline;
        this.titleText = titleText;
    }

    public static LinkButtonWidgetBinding bind(View view) {
        int id = R.id.itemUnderline;
        // itemUnderline is taken as a plain View, so only its presence is checked, not its type.
        View itemUnderline = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.itemUnderline);
        if (itemUnderline != null) {
            id = R.id.moreImage;
            ImageView moreImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.moreImage);
            if (moreImage != null) {
                id = R.id.titleText;
                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText);
                if (titleText != null) {
                    // The root cast happens last, after all three children are found.
                    return new LinkButtonWidgetBinding((ConstraintLayout) view, itemUnderline, moreImage, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LinkButtonWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent gives layout params. addView
        // follows only when asked, and parent must then be non-null.
        View view = inflater.inflate(R.layout.link_button_widget, parent, false);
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
