/*
 * Wraps an already-inflated language-change screen whose ConstraintLayout root must hold a title,
 * a subtitle, a grid dock and a progress bar. bind is the only factory here, so the view must be
 * inflated elsewhere; the dock and progress bar are kept as fields.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ChangeLanguageBinding implements ViewBinding {
    public final FrameLayout languagesGridDock;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    public ChangeLanguageBinding(ConstraintLayout constraintLayout, AtomText atomText, AtomText atomText2, FrameLayout frameLayout, ProgressBar progressBar2) {
        this.rootView = constraintLayout;
        this.languagesGridDock = frameLayout;
        this.progressBar = progressBar2;
    }

    public static ChangeLanguageBinding bind(View view) {
        // i holds the ID being looked up, so the exception names the first absent child. For
        // example, if the subtitle is found but the title is not, i is R.id.changeLanguageTitle
        // when the throw runs.
        int i = R.id.changeLanguageSubtitle;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.changeLanguageSubtitle);
        if (atomText != null) {
            i = R.id.changeLanguageTitle;
            AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.changeLanguageTitle);
            if (atomText2 != null) {
                i = R.id.languagesGridDock;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.languagesGridDock);
                if (frameLayout != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar2 != null) {
                        return new ChangeLanguageBinding((ConstraintLayout) view, atomText, atomText2, frameLayout, progressBar2);
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
