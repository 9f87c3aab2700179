/*
 * Binds link_change_language_widget, a ConstraintLayout root with a language text, a more image
 * and a title text. bind requires all three in that order and throws a message naming the first
 * one missing. A binding made by bind therefore always rests on a complete layout.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;

public final class LinkChangeLanguageWidgetBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;

    public LinkChangeLanguageWidgetBinding(ConstraintLayout rootView, TextView language, AppCompatImageView moreImage, TextView titleText) {
        this.root = rootView;
        this.titleText = titleText;
    }

    public static LinkChangeLanguageWidgetBinding bind(View view) {
        int id = R.id.language;
        TextView language = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.language);
        if (language != null) {
            id = R.id.moreImage;
            // moreImage must be an AppCompatImageView here, a narrower type than the ImageView
            // used for the same ID in LinkButtonWidgetBinding.
            AppCompatImageView moreImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.moreImage);
            if (moreImage != null) {
                id = R.id.titleText;
                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText);
                if (titleText != null) {
                    // The root is cast only once every child lookup has succeeded.
                    return new LinkChangeLanguageWidgetBinding((ConstraintLayout) view, language, moreImage, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LinkChangeLanguageWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. The view is added by addView when attachToParent is
        // true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.link_change_language_widget, parent, false);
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
