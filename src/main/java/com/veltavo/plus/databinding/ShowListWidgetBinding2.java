/*
 * Binds the show list widget view to typed fields: a RoundedCornerImageView, a network icon, a
 * tile badge and a title text under a ConstraintLayout root. bind looks up imageContainer,
 * networkIcon, tileBadge and title in that order and throws a NullPointerException naming the
 * first id it cannot find. inflate builds R.layout.show_list_widget, optionally adds it to the
 * given parent and then delegates to bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class ShowListWidgetBinding2 implements ViewBinding {
    public final RoundedCornerImageView imageContainer;
    public final AppCompatImageWithAlphaView networkIcon;
    public final ConstraintLayout rootView;
    public final TextView tileBadge;
    public final TextView title;

    /**
     * Arguments arrive in bind's lookup order after the root, so textView is the tileBadge view
     * and textView2 the title view.
     */
    public ShowListWidgetBinding2(ConstraintLayout constraintLayout, RoundedCornerImageView roundedCornerImageView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.imageContainer = roundedCornerImageView;
        this.networkIcon = appCompatImageWithAlphaView;
        this.tileBadge = textView;
        this.title = textView2;
    }

    public static ShowListWidgetBinding2 bind(View view) {
        // i always holds the id being sought; e.g. if tileBadge is absent, control falls through
        // with i equal to R.id.tileBadge and the message names it.
        int i = R.id.imageContainer;
        RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewBindings.findChildViewById(view, R.id.imageContainer);
        if (roundedCornerImageView != null) {
            i = R.id.networkIcon;
            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.networkIcon);
            if (appCompatImageWithAlphaView != null) {
                i = R.id.tileBadge;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tileBadge);
                if (textView != null) {
                    // The fully qualified R here is the same class as the imported R, so this
                    // resolves exactly like R.id.title would.
                    i = com.veltavo.discoveryplus.androidtv.R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found, so a root of another type throws ClassCastException.
                        return new ShowListWidgetBinding2((ConstraintLayout) view, roundedCornerImageView, appCompatImageWithAlphaView, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the int id in i into its readable package:type/entry name for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ShowListWidgetBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout parameters; when z is true
        // addView attaches the view, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.show_list_widget, viewGroup, false);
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
