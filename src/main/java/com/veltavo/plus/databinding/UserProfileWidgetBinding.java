/*
 * Connects a profile widget layout to code. It has two text views, an image and a plain overlay
 * view under a ConstraintLayout root. inflate creates the layout from R.layout.user_profile_widget
 * and passes it to bind, which resolves each child by ID, or throws naming the first one that is
 * missing, before the constructor stores them.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class UserProfileWidgetBinding implements ViewBinding {
    @NonNull
    public final TextView profileFallbackText;
    @NonNull
    public final AppCompatImageWithAlphaView profileImage;
    @NonNull
    public final View profileImageOverlay;
    @NonNull
    public final TextView profileName;
    @NonNull

    public final ConstraintLayout rootView;

    @NonNull
    public static UserProfileWidgetBinding bind(@NonNull View view) {
        // i tracks the ID being looked up. For example, if profileImage is absent, i is
        // R.id.profileImage when control reaches the throw, and profileOverlay and profileName are
        // never searched.
        int i = R.id.profileFallbackText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.profileFallbackText);
        if (textView != null) {
            i = R.id.profileImage;
            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.profileImage);
            if (appCompatImageWithAlphaView != null) {
                i = R.id.profileImageOverlay;
                View overlayView = ViewBindings.findChildViewById(view, R.id.profileImageOverlay);
                if (overlayView != null) {
                    i = R.id.profileName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.profileName);
                    if (textView2 != null) {
                        // The root is cast only after all four children are found, so a missing
                        // child is reported before any wrong root type.
                        return new UserProfileWidgetBinding((ConstraintLayout) view, textView, appCompatImageWithAlphaView, overlayView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static UserProfileWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_profile_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Called by bind with the four children and the root already resolved. It does no lookups of
     * its own.
     */
    public UserProfileWidgetBinding(@NonNull ConstraintLayout rootView2, @NonNull TextView profileFallbackText2, @NonNull AppCompatImageWithAlphaView profileImage2, @NonNull View profileImageOverlay2, @NonNull TextView profileName2) {
        this.rootView = rootView2;
        this.profileFallbackText = profileFallbackText2;
        this.profileImage = profileImage2;
        this.profileImageOverlay = profileImageOverlay2;
        this.profileName = profileName2;
    }
}
