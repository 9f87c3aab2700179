/*
 * Binds the button_my_list layout, whose ConstraintLayout root holds an ImageView with ID
 * listIcon. inflate creates the view tree and hands it to bind, which looks up the icon and wraps
 * both views; getRoot returns the root so callers can add or show it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class ButtonMyListBinding implements ViewBinding {
    public final ImageView listIcon;
    public final ConstraintLayout rootView;

    public ButtonMyListBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.listIcon = imageView;
    }

    public static ButtonMyListBinding bind(View view) {
        // findChildViewById searches below the given root for listIcon and returns null when no
        // such view exists, which leads to the exception below.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.listIcon);
        if (imageView != null) {
            return new ButtonMyListBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.listIcon)));
    }

    public static ButtonMyListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.button_my_list, viewGroup, false);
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
