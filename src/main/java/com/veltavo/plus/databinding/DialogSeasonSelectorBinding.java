/*
 * Wraps the inflated season-selector dialog layout, whose root is a ConstraintLayout, and exposes
 * its RecyclerView to callers. inflate creates the layout and passes it to bind, which looks up
 * the required children by id and either builds the holder or throws an exception naming the first
 * child it could not find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class DialogSeasonSelectorBinding implements ViewBinding {
    public final RecyclerView selectorRecyclerView;
    public final ConstraintLayout root;

    public DialogSeasonSelectorBinding(ConstraintLayout constraintLayout, View view, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.selectorRecyclerView = recyclerView;
    }

    /**
     * Checks the children in a fixed order, drag handle first and then the list. id always holds
     * the id being checked, so the thrown message names the lookup that failed; for example, it
     * names selectorRecyclerView when the drag view exists but the list does not.
     */
    public static DialogSeasonSelectorBinding bind(View view) {
        int id = R.id.season_selector_drag;
        View dragView = ViewBindings.findChildViewById(view, id);
        if (dragView != null) {
            id = R.id.selectorRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new DialogSeasonSelectorBinding((ConstraintLayout) view, dragView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogSeasonSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_season_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
