/*
 * Binds a card layout with a CardView root holding an image and three text views for title,
 * secondary title and template. bind resolves the four children by ID, throwing with the name of
 * the first missing one, and inflate creates the layout and defers to bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class PrimaryCardBinding implements ViewBinding {
    public final ImageView image;
    public final CardView rootView;
    public final TextView secondaryTitle;
    public final TextView template;
    public final TextView title;

    public PrimaryCardBinding(CardView cardView, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = cardView;
        this.image = imageView;
        this.secondaryTitle = textView;
        this.template = textView2;
        this.title = textView3;
    }

    public static PrimaryCardBinding bind(View view) {
        int id = R.id.image;
        // id is set ahead of each lookup in the order image, secondaryTitle, template, title, so a
        // missing template yields a message naming template even though image and secondaryTitle
        // were found.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            // The fully qualified R here is the same class as the imported R used for R.id.image,
            // so all four IDs come from one resource set.
            id = com.veltavo.discoveryplus.androidtv.R.id.secondaryTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.secondaryTitle);
            if (textView != null) {
                id = com.veltavo.discoveryplus.androidtv.R.id.template;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.template);
                if (textView2 != null) {
                    id = com.veltavo.discoveryplus.androidtv.R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                    if (textView3 != null) {
                        // The root is cast to CardView only after all four children are found.
                        return new PrimaryCardBinding((CardView) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PrimaryCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates the layout named primary without attaching, using the parent only for layout
        // params, then adds it when attachToParent is true.
        View inflate = layoutInflater.inflate(com.veltavo.discoveryplus.androidtv.R.layout.primary, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }
}
