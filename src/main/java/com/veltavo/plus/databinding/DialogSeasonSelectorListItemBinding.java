/*
 * Binds the dialog_season_selector_list_item layout, whose ConstraintLayout root holds one
 * required TextView label. inflate creates the item and passes it to bind, which finds the label
 * by id and wraps the root and the label in the binding.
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

public final class DialogSeasonSelectorListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView selectorLabel;

    public DialogSeasonSelectorListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView selectorLabel) {
        this.rootView = rootView;
        this.selectorLabel = selectorLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSeasonSelectorListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root rather than parent, while
        // parent's layout params are still used. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_season_selector_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSeasonSelectorListItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.selectorLabel;
            TextView selectorLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectorLabel == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new DialogSeasonSelectorListItemBinding((ConstraintLayout) rootView, selectorLabel);
        }
        // This is reached only when selectorLabel is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
