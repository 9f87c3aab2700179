/*
 * Binds the activity_iap_successful layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which finds each required child by id, casts the root to
 * ConstraintLayout and constructs the binding. Callers may also call bind directly on a view that
 * is already inflated. A missing child stops binding with a NullPointerException that names that
 * child's resource.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class ActivityIapSuccessfulBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageWithAlphaView profileImage;

    @NonNull
    public final TextView subtitle;

    public ActivityIapSuccessfulBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageWithAlphaView profileImage, @NonNull ProgressBar progressIndicator, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.profileImage = profileImage;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIapSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIapSuccessfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The call always passes attachToRoot false, so the inflater returns the layout root
        // itself rather than parent, while parent still supplies layout params. Attaching is then
        // done by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_iap_successful, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIapSuccessfulBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.profileImage;
            AppCompatImageWithAlphaView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = com.veltavo.discoveryplus.androidtv.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityIapSuccessfulBinding((ConstraintLayout) rootView, profileImage,
                    progressIndicator, subtitle, title);
        }
        // id still holds the last id tried, so the message names the first missing child. For
        // example, a layout lacking progressIndicator reports '<package>:id/progressIndicator',
        // and title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
