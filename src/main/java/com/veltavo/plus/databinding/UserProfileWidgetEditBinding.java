/*
 * Holds typed references to an editable profile tile: a ConstraintLayout with a profile image, an
 * overlay image, a name and a fallback text. inflate loads user_profile_widget_edit and passes it
 * to bind, which requires all four children and constructs the holder. It matches the
 * who-is-watching tile, plus the overlay image.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class UserProfileWidgetEditBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView profileFallbackText;
    public final AppCompatImageWithAlphaView profileImage;
    public final ImageView profileImageOverlay;
    public final TextView profileName;

    public UserProfileWidgetEditBinding(ConstraintLayout constraintLayout, TextView textView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, ImageView imageView, TextView textView2) {
        this.root = constraintLayout;
        this.profileFallbackText = textView;
        this.profileImage = appCompatImageWithAlphaView;
        this.profileImageOverlay = imageView;
        this.profileName = textView2;
    }

    /**
     * Resolves profileFallbackText, profileImage, profileImageOverlay and profileName in order,
     * updating id before each lookup. The first one absent ends the chain and is named in the
     * message; for example, a layout lacking the overlay reports profileImageOverlay. Each result
     * is cast to its field type, so a child of another class raises ClassCastException.
     */
    public static UserProfileWidgetEditBinding bind(View view) {
        int id = R.id.profileFallbackText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.profileImage;
            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageWithAlphaView != null) {
                id = R.id.profileImageOverlay;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.profileName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new UserProfileWidgetEditBinding((ConstraintLayout) view, textView, appCompatImageWithAlphaView, imageView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static UserProfileWidgetEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the parent for layout params without attaching. Attachment happens through addView
        // only when attachToParent is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.user_profile_widget_edit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
