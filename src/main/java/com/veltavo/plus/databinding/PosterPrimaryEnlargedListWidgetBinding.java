/*
 * Binds the poster_primary_enlarged_list_widget layout, whose ConstraintLayout root must contain a
 * RoundedCornerImageView with id imageContainer. inflate builds the layout and passes its root to
 * bind. bind throws a NullPointerException naming imageContainer when that child is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class PosterPrimaryEnlargedListWidgetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundedCornerImageView imageContainer;

    public PosterPrimaryEnlargedListWidgetBinding(ConstraintLayout root, RoundedCornerImageView imageContainer) {
        this.root = root;
        this.imageContainer = imageContainer;
    }

    public static PosterPrimaryEnlargedListWidgetBinding bind(View view) {
        RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewBindings.findChildViewById(view, R.id.imageContainer);
        if (roundedCornerImageView != null) {
            // The root is cast without a check, so a different root type raises ClassCastException
            // rather than the missing-view error.
            return new PosterPrimaryEnlargedListWidgetBinding((ConstraintLayout) view, roundedCornerImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageContainer)));
    }

    public static PosterPrimaryEnlargedListWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so the parent's layout params still apply. When z is true,
        // viewGroup must be non-null, since the view is added to it right after.
        View inflate = layoutInflater.inflate(R.layout.poster_primary_enlarged_list_widget, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
