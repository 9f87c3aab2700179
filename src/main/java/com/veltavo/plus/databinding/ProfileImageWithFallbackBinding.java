/*
 * Binds the item_profile_image_with_fallback layout: a profile image, a fallback text and an
 * outline image inside a ConstraintLayout root. inflate creates the view and hands it to bind.
 * bind looks up the three children in that order and throws a NullPointerException naming the
 * first one missing. On success, callers get typed access to all three children through the
 * fields.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ProfileImageWithFallbackBinding implements ViewBinding {
    public final AtomText fallbackText;
    public final AppCompatImageWithAlphaView profileImage;
    public final AppCompatImageView outline;
    public final ConstraintLayout rootView;

    /**
     * The argument order is root, image, fallback text, outline, matching the single call in bind.
     */
    public ProfileImageWithFallbackBinding(ConstraintLayout constraintLayout, AppCompatImageWithAlphaView appCompatImageWithAlphaView, AtomText atomText, AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.profileImage = appCompatImageWithAlphaView;
        this.fallbackText = atomText;
        this.outline = appCompatImageView;
    }

    public static ProfileImageWithFallbackBinding bind(View view) {
        // i follows the lookup in progress. For example, if the image and fallback text are found
        // but the outline is missing, i is R.id.profileImageOutline and the message names
        // profileImageOutline.
        int i = R.id.profileImage;
        AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.profileImage);
        if (appCompatImageWithAlphaView != null) {
            i = R.id.profileImageFallBackText;
            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.profileImageFallBackText);
            if (atomText != null) {
                i = R.id.profileImageOutline;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.profileImageOutline);
                if (appCompatImageView != null) {
                    // The root is cast only after all three children are found. A root of another
                    // class then throws ClassCastException.
                    return new ProfileImageWithFallbackBinding((ConstraintLayout) view, appCompatImageWithAlphaView, atomText, appCompatImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProfileImageWithFallbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added to viewGroup only when z is true. Adding happens
        // before bind, so a bind failure leaves the view attached.
        View inflate = layoutInflater.inflate(R.layout.item_profile_image_with_fallback, viewGroup, false);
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
