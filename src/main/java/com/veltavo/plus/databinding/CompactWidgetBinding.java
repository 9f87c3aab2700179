/*
 * Binds a compact widget layout: inflate builds the view tree, and bind finds an image and a title
 * under a ConstraintLayout root. bind returns a binding holding all three, or throws if either
 * child is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class CompactWidgetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView title;

    public CompactWidgetBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
       super();
       this.root = constraintLayout;
       this.image = imageView;
       this.title = textView;
    }

    public static CompactWidgetBinding bind(View view) {
        int id = R.id.image;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if(imageView != null) {
            // The title id is taken from com.veltavo.discoveryplus.androidtv.R, so the layout must use an id that
            // resolves to the same value.
            id = com.veltavo.discoveryplus.androidtv.R.id.title;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if(textView != null) {
                return new CompactWidgetBinding(((ConstraintLayout)view), imageView, textView);
            }
        }
        // id holds whichever lookup ran last, so a missing image reports the image id and a
        // missing title reports the title id.
        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated with attachToParent false, so the parent only supplies layout
     * parameters. It is added by hand when z is true, which means viewGroup must be non-null in
     * that case, and bind runs after the view is attached.
     */
    public static CompactWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(com.veltavo.discoveryplus.androidtv.R.layout.compact_widget, viewGroup, false);
        if(z) {
            viewGroup.addView(view);
        }
        return CompactWidgetBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
