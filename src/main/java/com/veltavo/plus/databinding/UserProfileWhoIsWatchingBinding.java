/*
 * Holds typed references to a profile tile for the who-is-watching screen: a ConstraintLayout with
 * a profile image, a name and a fallback text. inflate loads user_profile_widget_who_is_watching
 * and passes it to bind, which requires all three children and builds the holder.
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

public final class UserProfileWhoIsWatchingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView profileFallbackText;
    public final AppCompatImageWithAlphaView profileImage;
    public final TextView profileName;

    public UserProfileWhoIsWatchingBinding(ConstraintLayout constraintLayout, TextView textView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, TextView textView2) {
        this.root = constraintLayout;
        this.profileFallbackText = textView;
        this.profileImage = appCompatImageWithAlphaView;
        this.profileName = textView2;
    }

    /**
     * Checks profileFallbackText, profileImage and profileName in that order, setting id before
     * each lookup. If the image is missing, for example, the message names profileImage. The image
     * must be an AppCompatImageWithAlphaView for its cast to succeed.
     */
    public static UserProfileWhoIsWatchingBinding bind(View view) {
        int id = R.id.profileFallbackText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.profileImage;
            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageWithAlphaView != null) {
                id = R.id.profileName;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new UserProfileWhoIsWatchingBinding((ConstraintLayout) view, textView, appCompatImageWithAlphaView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static UserProfileWhoIsWatchingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with the parent for layout params but without attaching. addView attaches the
        // view only when attachToParent is true, and that path needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.user_profile_widget_who_is_watching, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's root type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
