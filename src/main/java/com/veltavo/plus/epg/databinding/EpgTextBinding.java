/*
 * Binds a layout that is a single TextView, so rootView and text are the same object. inflate
 * builds it, optionally attaches it to the parent, and then binds it.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.veltavo.plus.epg.EpgLayouts;

import java.util.Objects;

public final class EpgTextBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView text;

    public EpgTextBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.text = textView2;
    }

    public static EpgTextBinding bind(View view) {
        // A null view fails with the message rootView, and a root that is not a TextView fails the
        // cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new EpgTextBinding(textView, textView);
    }

    public static EpgTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(EpgLayouts.textLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
