/*
 * Binds the fragment layout, a RelativeLayout root with one required button: inflate builds the
 * view detached, adds it to the parent only when asked, and bind looks the button up by id.
 */
package com.veltavo.plus.sportsschedule.television.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.sportsschedule.television.TelevisionLayoutIds;
import com.veltavo.plus.sportsschedule.television.TelevisionViewIds;

public final class TelevisionRelativeBinding implements ViewBinding {
    public final Button button;
    public final RelativeLayout rootView;

    public TelevisionRelativeBinding(RelativeLayout relativeLayout, Button button) {
        this.rootView = relativeLayout;
        this.button = button;
    }

    public static TelevisionRelativeBinding bind(View view) {
        int id = TelevisionViewIds.button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        // A missing button throws NullPointerException carrying the button's resource name; a root
        // that is not a RelativeLayout throws ClassCastException instead.
        if (button != null) {
            return new TelevisionRelativeBinding((RelativeLayout) view, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static TelevisionRelativeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With false, inflate returns the new root instead of the parent, which bind needs;
        // attaching is done by addView.
        View inflate = layoutInflater.inflate(TelevisionLayoutIds.fragmentLayoutRes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
