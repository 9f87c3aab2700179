/*
 * Binds the network_circle_widget layout, a FrameLayout root holding an image and a title. inflate
 * creates the tree and delegates to bind, which finds imageHolder and then titleHolder by id and
 * stores them with the cast root. The first one missing ends in a NullPointerException that names
 * its id.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class NetworkCircleWidgetBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageHolder;

    @NonNull
    public final TextView titleHolder;

    public NetworkCircleWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageHolder, @NonNull TextView titleHolder) {
        this.rootView = rootView;
        this.imageHolder = imageHolder;
        this.titleHolder = titleHolder;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkCircleWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root rather than parent. A true
        // attachToParent then needs a non-null parent to add it to.
        View root = inflater.inflate(R.layout.network_circle_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkCircleWidgetBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.imageHolder;
            ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
            if (imageHolder == null) {
                break missingId;
            }

            id = R.id.titleHolder;
            TextView titleHolder = ViewBindings.findChildViewById(rootView, id);
            if (titleHolder == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a FrameLayout, even when
            // both children were found.
            return new NetworkCircleWidgetBinding((FrameLayout) rootView, imageHolder, titleHolder);
        }
        // With neither child present, the lookups stop at imageHolder, so the message names
        // imageHolder only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
