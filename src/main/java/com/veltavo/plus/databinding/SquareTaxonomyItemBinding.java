/*
 * Binds a square taxonomy item: a LinearLayout root with a rounded-corner image and a title text.
 * inflate creates the item from its layout resource, optionally adds it to a parent, and hands the
 * new view to bind. bind requires image, then title, and throws naming the first ID that is
 * missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class SquareTaxonomyItemBinding implements ViewBinding {
    public final RoundedCornerImageView image;
    @NonNull
    public final LinearLayout rootView;
    public final TextView title;

    public SquareTaxonomyItemBinding(@NonNull LinearLayout linearLayout, @NonNull RoundedCornerImageView roundedCornerImageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.image = roundedCornerImageView;
        this.title = textView;
    }

    @NonNull
    public static SquareTaxonomyItemBinding bind(@NonNull View view) {
        int i = R.id.image;
        RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (roundedCornerImageView != null) {
            // The fully qualified R here is the same class as the imported R, so this is the
            // ordinary title ID.
            i = com.veltavo.discoveryplus.androidtv.R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
            if (textView != null) {
                // The root is cast only after both children are found. A non-LinearLayout root
                // that has both children therefore fails with ClassCastException.
                return new SquareTaxonomyItemBinding((LinearLayout) view, roundedCornerImageView, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SquareTaxonomyItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // the call still returns the item root, which is what bind needs.
        View inflate = layoutInflater.inflate(com.veltavo.discoveryplus.androidtv.R.layout.component_square_taxonomy_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
