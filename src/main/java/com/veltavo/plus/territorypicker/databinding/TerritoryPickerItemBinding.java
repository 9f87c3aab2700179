/*
 * Binds the list item layout, whose root is itself the TextView, so rootView and label hold the
 * same object. bind only checks the view for null and casts it, with no child lookups to fail.
 */
package com.veltavo.plus.territorypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.veltavo.plus.territorypicker.TerritoryPickerIds;

import java.util.Objects;

public final class TerritoryPickerItemBinding implements ViewBinding {
    public final TextView label;
    public final TextView rootView;

    public TerritoryPickerItemBinding(TextView textView, TextView label) {
        this.rootView = textView;
        this.label = label;
    }

    public static TerritoryPickerItemBinding bind(View view) {
        // A null view throws NullPointerException with message rootView before the cast.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new TerritoryPickerItemBinding(textView, textView);
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static TerritoryPickerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflate detached to get the item TextView itself.
        View inflate = layoutInflater.inflate(TerritoryPickerIds.itemLayoutRes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
