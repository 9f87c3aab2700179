/*
 * Binds the views of the component_circle_taxonomy_item layout to typed fields. inflate builds the
 * layout and hands its root to bind, which looks up three required children by id, one after
 * another. It fails with a NullPointerException naming the first child it cannot find. The root is
 * cast to LinearLayout without a check, so a root of another type raises ClassCastException once
 * all three lookups succeed.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class CircleTaxonomyItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageHolder;
    public final TextView taxonomyTitleHolder;

    /**
     * circleLayout must be present for bind to succeed, but it is not assigned to any field, so
     * code that needs it has to look it up again from root.
     */
    public CircleTaxonomyItemBinding(LinearLayout root, FrameLayout circleLayout, ImageView imageHolder,
            TextView taxonomyTitleHolder) {
        this.root = root;
        this.imageHolder = imageHolder;
        this.taxonomyTitleHolder = taxonomyTitleHolder;
    }

    public static CircleTaxonomyItemBinding bind(View view) {
        // i is reassigned before each lookup so that, when a branch fails, it still holds the id
        // just tried. For example, with circleLayout present and imageHolder absent, control
        // reaches the throw with i equal to R.id.imageHolder.
        int i = R.id.circleLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.circleLayout);
        if (frameLayout != null) {
            i = R.id.imageHolder;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageHolder);
            if (imageView != null) {
                i = R.id.taxonomyTitleHolder;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.taxonomyTitleHolder);
                if (textView != null) {
                    CircleTaxonomyItemBinding circleTaxonomyItemBinding = new CircleTaxonomyItemBinding((LinearLayout) view, frameLayout, imageView, textView);
                    return circleTaxonomyItemBinding;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CircleTaxonomyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attach set to false still lets the inflater give the root layout
        // params from that parent. Attaching is then done by hand, so bind sees the same inflated
        // view either way.
        View inflate = layoutInflater.inflate(R.layout.component_circle_taxonomy_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
