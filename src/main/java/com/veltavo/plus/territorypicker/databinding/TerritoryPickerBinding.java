/*
 * Binds the territory picker screen: inflate creates the layout detached, adds it to a parent only
 * on request, and passes it to bind. bind looks up five children in a fixed order (button, title,
 * progress bar, list and an extra title), stops at the first missing one and throws a
 * NullPointerException naming that id. Four of the found views become public fields next to the
 * ConstraintLayout root.
 */
package com.veltavo.plus.territorypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.territorypicker.TerritoryPickerIds;
import com.veltavo.plus.territorypicker.TerritoryPickerViewIds;

public final class TerritoryPickerBinding implements ViewBinding {
    public final Button button;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView title;

    public TerritoryPickerBinding(ConstraintLayout constraintLayout, Button button, TextView textView, ProgressBar progressBar, RecyclerView recyclerView, TextView titleExtra) {
        this.rootView = constraintLayout;
        this.button = button;
        this.title = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static TerritoryPickerBinding bind(View view) {
        int id = TerritoryPickerViewIds.button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            // id is reassigned before each lookup so the shared throw below reports exactly the id
            // that failed; for example, a missing progress bar leaves id at the progressBar id.
            id = TerritoryPickerViewIds.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = TerritoryPickerViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = TerritoryPickerViewIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = TerritoryPickerViewIds.titleExtra;
                        TextView titleExtra = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleExtra != null) {
                            return new TerritoryPickerBinding((ConstraintLayout) view, button, textView, progressBar, recyclerView, titleExtra);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Overload with no parent: nothing is attached, and the root's layout params from the layout
     * are not applied.
     */
    public static TerritoryPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TerritoryPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With false, inflate returns the new layout root instead of the parent, so bind receives
        // the right view; attachToParent true needs a non-null parent for addView.
        View inflate = layoutInflater.inflate(TerritoryPickerIds.layoutRes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
