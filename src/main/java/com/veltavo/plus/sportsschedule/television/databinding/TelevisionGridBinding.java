/*
 * Binds the row layout to typed fields: inflate builds the view without attaching it, adds it to
 * the parent only when asked, then hands it to bind, which finds the grid, title and separator
 * children by id. bind throws a NullPointerException naming the first id it cannot find, so a
 * layout lacking any of the three views fails at binding time.
 */
package com.veltavo.plus.sportsschedule.television.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.sportsschedule.television.TelevisionLayoutIds;
import com.veltavo.plus.sportsschedule.television.TelevisionViewIds;

public final class TelevisionGridBinding implements ViewBinding {
    public final HorizontalGridView gridView;
    public final View separator;
    public final ConstraintLayout rootView;
    public final TextView title;

    public TelevisionGridBinding(ConstraintLayout constraintLayout, HorizontalGridView horizontalGridView, ConstraintLayout layout, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.gridView = horizontalGridView;
        this.title = textView;
        this.separator = view;
    }

    public static TelevisionGridBinding bind(View view) {
        View separator;
        int id = TelevisionViewIds.gridView;
        HorizontalGridView horizontalGridView = (HorizontalGridView) ViewBindings.findChildViewById(view, id);
        if (horizontalGridView != null) {
            // The root is cast before the other lookups, so a root that is not a ConstraintLayout
            // fails with ClassCastException rather than the missing-view exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = TelevisionViewIds.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            // The separator lookup sits inside the condition so id switches to the separator id
            // before its null test; if title is null, && stops early and id still names the title.
            if (textView != null && (separator = ViewBindings.findChildViewById(view, (id = TelevisionViewIds.separator))) != null) {
                return new TelevisionGridBinding(constraintLayout, horizontalGridView, constraintLayout, textView, separator);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TelevisionGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the new row root rather than the parent, while still
        // using the parent's layout params.
        View inflate = layoutInflater.inflate(TelevisionLayoutIds.rowLayoutRes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
