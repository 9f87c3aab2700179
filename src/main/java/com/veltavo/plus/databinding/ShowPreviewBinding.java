/*
 * Binds the show preview view to an image, a secondary title and a title under a ConstraintLayout
 * root. bind looks up image, secondaryTitle and title in that order and throws a
 * NullPointerException naming the first id it cannot find. inflate builds the show_preview layout,
 * optionally adds it to a parent and then passes it to bind.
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

public final class ShowPreviewBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout rootView;
    public final TextView secondaryTitle;
    public final TextView title;

    /**
     * Arguments arrive in bind's lookup order after the root, so textView is the secondaryTitle
     * view and textView2 the title view.
     */
    public ShowPreviewBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.secondaryTitle = textView;
        this.title = textView2;
    }

    public static ShowPreviewBinding bind(View view) {
        // The image id comes from com.veltavo.discoveryplus.androidtv.R, the package imported as R in this file.
        int i = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            // i follows each lookup, so a missing secondaryTitle leaves i equal to that id when
            // control falls through to the throw.
            i = com.veltavo.discoveryplus.androidtv.R.id.secondaryTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.secondaryTitle);
            if (textView != null) {
                i = com.veltavo.discoveryplus.androidtv.R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                if (textView2 != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found, so a root of another type throws ClassCastException.
                    return new ShowPreviewBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        // getResourceName turns the int id in i into its readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ShowPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout parameters; addView attaches
        // the view when z is true and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(com.veltavo.discoveryplus.androidtv.R.layout.show_preview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
