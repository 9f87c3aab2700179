/*
 * Binds a show list tile, a ConstraintLayout root with a rounded-corner image, a network icon, a
 * badge text and a title. inflate creates the tile under the parent without attaching it, adds it
 * if asked, then calls bind, which resolves the four children by ID and throws naming the first
 * one absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class ShowListWidgetBinding implements ViewBinding {
    public final RoundedCornerImageView imageContainer;
    public final AppCompatImageWithAlphaView networkIcon;
    public final ConstraintLayout rootView;
    public final TextView tileBadge;
    public final TextView title;

    public ShowListWidgetBinding(ConstraintLayout constraintLayout, RoundedCornerImageView roundedCornerImageView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.imageContainer = roundedCornerImageView;
        this.networkIcon = appCompatImageWithAlphaView;
        this.tileBadge = textView;
        this.title = textView2;
    }

    public static ShowListWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot true, inflate would return the parent instead of the tile, which bind
        // could not use; passing false and adding afterwards keeps the tile as the value handed to
        // bind.
        View inflate = layoutInflater.inflate(R.layout.primary_show_list_widget, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ShowListWidgetBinding bind(View view) {
        // id tracks the pending lookup, in the order imageContainer, networkIcon, tileBadge,
        // title; if only title is missing, the message names title.
        int id = R.id.imageContainer;
        RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewBindings.findChildViewById(view, R.id.imageContainer);
        if (roundedCornerImageView != null) {
            id = R.id.networkIcon;
            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.networkIcon);
            if (appCompatImageWithAlphaView != null) {
                id = R.id.tileBadge;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tileBadge);
                if (textView != null) {
                    // The fully qualified R is the same class as the imported one, so title comes
                    // from the same resource IDs as the other three.
                    id = com.veltavo.discoveryplus.androidtv.R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed.
                        return new ShowListWidgetBinding((ConstraintLayout) view, roundedCornerImageView, appCompatImageWithAlphaView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
