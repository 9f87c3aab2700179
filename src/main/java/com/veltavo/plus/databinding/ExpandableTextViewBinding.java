/*
 * Binds the expand button and text of an expandable text layout that is inflated directly into a
 * parent, so the parent itself serves as the binding's root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltavo.discoveryplus.androidtv.R;

import java.util.Objects;

public final class ExpandableTextViewBinding implements androidx.viewbinding.ViewBinding {
    public final TextView expandButton;
    public final TextView expandableTextView;
    public final View rootView;

    public ExpandableTextViewBinding(final View rootView, final TextView expandButton, final TextView expandableTextView) {
        this.rootView = rootView;
        this.expandButton = expandButton;
        this.expandableTextView = expandableTextView;
    }

    public static ExpandableTextViewBinding bind(final View view) {
        int id = R.id.expand_button;
        final TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.expand_button);
        if (textView != null) {
            id = R.id.expandable_tv;
            final TextView textView2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.expandable_tv);
            if (textView2 != null) {
                // Unlike the other bindings here, the root is not cast, so any view that contains
                // both children is accepted.
                return new ExpandableTextViewBinding(view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with a non-null root attaches the layout's content to viewGroup. Bind then
     * searches viewGroup, which becomes rootView. The null check runs first, so a null parent
     * fails with a message naming it rather than inside the inflater.
     */
    public static ExpandableTextViewBinding inflateInto(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.expandable_text_view, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
