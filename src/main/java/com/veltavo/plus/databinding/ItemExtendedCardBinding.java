/*
 * Binds the extended card layout, whose root is its only bound view. inflate creates the tree from
 * item_extended_card, and bind wraps the root without any child lookups.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

public final class ItemExtendedCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ItemExtendedCardBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
       super();
       this.root = constraintLayout;
    }

    public static ItemExtendedCardBinding bind(View view) {
        // Because there are no children to look up, the only check is that the root itself is not
        // null. A non-null root of another type still throws ClassCastException on the cast below.
        if(view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemExtendedCardBinding(((ConstraintLayout)view), ((ConstraintLayout)view));
    }

    public static ItemExtendedCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.item_extended_card, viewGroup, false);
        if(z) {
            viewGroup.addView(view);
        }
        return ItemExtendedCardBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
