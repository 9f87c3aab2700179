/*
 * Binds the category tab component. bind requires a background image, a DplusLeanbackTabLayout and
 * a spacer under a ConstraintLayout root, and inflate creates that layout before delegating to
 * bind. The tab layout, the spacer and the root are exposed as fields.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.television.DplusLeanbackTabLayout;

public final class ComponentCategoryTvBinding implements ViewBinding {
    public final DplusLeanbackTabLayout tabLayout;
    public final ConstraintLayout root;
    public final Space spacerText;

    public ComponentCategoryTvBinding(ConstraintLayout constraintLayout, ImageView imageView, DplusLeanbackTabLayout dplusLeanbackTabLayout, ConstraintLayout constraintLayout2, Space space) {
       super();
       this.root = constraintLayout;
       this.tabLayout = dplusLeanbackTabLayout;
       this.spacerText = space;
    }

    public static ComponentCategoryTvBinding bind(View view) {
        int id = R.id.categoriesMenuBackground;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if(imageView != null) {
            id = R.id.categoriesTabLayout;
            DplusLeanbackTabLayout dplusLeanbackTabLayout = (DplusLeanbackTabLayout)ViewBindings.findChildViewById(view, id);
            if(dplusLeanbackTabLayout != null) {
                // The root is cast here, only after the first two lookups succeed, and the same
                // instance is passed twice to the constructor. A root that is not a
                // ConstraintLayout throws ClassCastException at this point rather than the
                // missing-view exception.
                ConstraintLayout constraintLayout = (ConstraintLayout)view;
                id = R.id.spacerText;
                Space space = (Space)ViewBindings.findChildViewById(view, id);
                if(space != null) {
                    return new ComponentCategoryTvBinding(constraintLayout, imageView, dplusLeanbackTabLayout, constraintLayout, space);
                }
            }
        }
        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with false and adding the view afterwards keeps the parent's layout parameters
     * while letting bind see the finished tree. A null viewGroup with z true throws from addView.
     */
    public static ComponentCategoryTvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.component_category_tv, viewGroup, false);
        if(z) {
            viewGroup.addView(view);
        }
        return ComponentCategoryTvBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
