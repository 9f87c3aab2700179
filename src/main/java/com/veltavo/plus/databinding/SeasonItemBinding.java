/*
 * Binds the item_season layout, whose root is itself an AtomButton. bind casts the root once for
 * each of the two fields, so rootView and button refer to the same view.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;

import java.util.Objects;

public final class SeasonItemBinding implements ViewBinding {
    public final AtomButton rootView;
    public final AtomButton button;

    public SeasonItemBinding(AtomButton atomButton, AtomButton atomButton2) {
        this.rootView = atomButton;
        this.button = atomButton2;
    }

    public static SeasonItemBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // A null view is rejected first with the message "rootView". A root of another class then
        // throws ClassCastException.
        return new SeasonItemBinding((AtomButton) view, (AtomButton) view);
    }

    public static SeasonItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added to viewGroup only when z is true, before bind
        // runs.
        View inflate = layoutInflater.inflate(R.layout.item_season, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public AtomButton getRoot() {
        return this.rootView;
    }
}
