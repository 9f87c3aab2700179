/*
 * Binds the user_profile_avatar_widget layout. inflate creates it, attaches it when z is true, and
 * then calls bind. bind checks for an avatarImage ImageView under the ConstraintLayout root. Only
 * the root is stored, so getRoot is the binding's single handle on the tree.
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

public final class UserProfileAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public UserProfileAvatarBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
    }

    public static UserProfileAvatarBinding bind(View view) {
        // A missing avatarImage throws NullPointerException with its resource name. Once the child
        // is found, a root of another class throws ClassCastException.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.avatarImage);
        if (imageView != null) {
            return new UserProfileAvatarBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatarImage)));
    }

    public static UserProfileAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added before bind runs, so a bind failure leaves it
        // attached to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.user_profile_avatar_widget, viewGroup, false);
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
