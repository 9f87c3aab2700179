/*
 * Binds secondary_favorite_show_list_widget, a ConstraintLayout root holding a rounded image, a
 * kebab icon and a title. bind looks the three up in that order and keeps id on the one being
 * searched, so the thrown message names the first absent view. It builds the binding only when all
 * three are present. inflate passes a new tree straight to bind, and getRoot returns the view bind
 * was given.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class SecondaryFavoriteShowListWidgetBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final RoundedCornerImageView imageContainer;
    public final ImageView kebabIcon;
    public final TextView title;

    public SecondaryFavoriteShowListWidgetBinding(ConstraintLayout rootView, RoundedCornerImageView imageContainer, ImageView kebabIcon, TextView title) {
        this.root = rootView;
        this.imageContainer = imageContainer;
        this.kebabIcon = kebabIcon;
        this.title = title;
    }

    public static SecondaryFavoriteShowListWidgetBinding bind(View view) {
        // For example, if imageContainer exists but kebabIcon does not, id is R.id.kebabIcon at
        // the throw and the message carries its resource name.
        int id = R.id.imageContainer;
        RoundedCornerImageView imageContainer = (RoundedCornerImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageContainer);
        if (imageContainer != null) {
            id = R.id.kebabIcon;
            ImageView kebabIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.kebabIcon);
            if (kebabIcon != null) {
                // The title ID is resolved through com.veltavo.discoveryplus.androidtv.R, not the app's R, and the layout
                // must carry that exact ID.
                id = com.veltavo.discoveryplus.androidtv.R.id.title;
                TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                if (title != null) {
                    // The root cast comes last, so a wrong root type with every child present
                    // fails here with ClassCastException.
                    return new SecondaryFavoriteShowListWidgetBinding((ConstraintLayout) view, imageContainer, kebabIcon, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SecondaryFavoriteShowListWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView runs when attachToParent is true and
        // needs parent non-null.
        View view = inflater.inflate(R.layout.secondary_favorite_show_list_widget, parent, false);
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
