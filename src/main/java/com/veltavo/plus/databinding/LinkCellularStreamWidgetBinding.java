/*
 * Binds link_cellular_stream_widget, a ConstraintLayout root with a SwitchCompat, an underline
 * view and a title text. bind checks cellularSwitch, then itemUnderline, then titleText, and
 * throws a NullPointerException naming the first one missing. It constructs the binding only when
 * all three are found.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;

public final class LinkCellularStreamWidgetBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final View itemUnderline;
    public final TextView titleText;

    public LinkCellularStreamWidgetBinding(ConstraintLayout rootView, SwitchCompat cellularSwitch, View itemUnderline, TextView titleText) {
        this.root = rootView;
        this.itemUnderline = itemUnderline;
        this.titleText = titleText;
    }

    public static LinkCellularStreamWidgetBinding bind(View view) {
        // id follows each lookup. For example, with the switch present but itemUnderline absent,
        // id is R.id.itemUnderline when the exception is built.
        int id = R.id.cellularSwitch;
        // A cellularSwitch view that is not a SwitchCompat fails this cast with ClassCastException
        // rather than producing the missing-view message.
        SwitchCompat cellularSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cellularSwitch);
        if (cellularSwitch != null) {
            id = R.id.itemUnderline;
            View itemUnderline = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.itemUnderline);
            if (itemUnderline != null) {
                id = R.id.titleText;
                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText);
                if (titleText != null) {
                    return new LinkCellularStreamWidgetBinding((ConstraintLayout) view, cellularSwitch, itemUnderline, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LinkCellularStreamWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but nothing is attached here. addView runs only when
        // attachToParent is true and needs a non-null parent.
        View view = inflater.inflate(R.layout.link_cellular_stream_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
