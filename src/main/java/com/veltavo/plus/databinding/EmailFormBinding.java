/*
 * Wraps an email form layout that has already been inflated. The static bind method resolves each
 * required child of a given root by ID, and the constructor keeps the results as public final
 * fields for callers to read directly. Lookups run in a fixed order, and the first ID that cannot
 * be found stops binding with an exception naming that ID. The toolbar is held as its own
 * OnboardingToolbarBinding, built from the toolbar child found here.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veltavo.discoveryplus.androidtv.R;

public final class EmailFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final AppCompatButton emailMeButton;
    @NonNull
    public final ProgressBar loadingBar;
    /**
     * Nested binding for the toolbar subtree, so the toolbar's own children are reached through
     * this object instead of being searched for again from the root.
     */
    @NonNull
    public final OnboardingToolbarBinding toolbar;

    public static EmailFormBinding bind(@NonNull View view) {
        // i always holds the ID about to be looked up, so when a lookup returns null and control
        // drops out of the nested ifs, the throw reports that ID. For example, if content is found
        // but description is not, i is R.id.description at the throw, and email is never searched.
        int i = R.id.content;
        final Group group = (Group) ViewBindings.findChildViewById(view, R.id.content);
        if (group != null) {
            i = com.veltavo.discoveryplus.androidtv.R.id.description;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.description);
            if (textView != null) {
                i = com.veltavo.discoveryplus.androidtv.R.id.email;
                final TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.email);
                if (textInputEditText != null) {
                    i = com.veltavo.discoveryplus.androidtv.R.id.emailLabel;
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.emailLabel);
                    if (textView2 != null) {
                        i = com.veltavo.discoveryplus.androidtv.R.id.emailLayout;
                        final TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.emailLayout);
                        if (textInputLayout != null) {
                            i = com.veltavo.discoveryplus.androidtv.R.id.emailMeButton;
                            final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.emailMeButton);
                            if (appCompatButton != null) {
                                i = com.veltavo.discoveryplus.androidtv.R.id.loading;
                                final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.loading);
                                if (progressBar != null) {
                                    i = com.veltavo.discoveryplus.androidtv.R.id.title;
                                    final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                                    if (appCompatTextView != null) {
                                        i = com.veltavo.discoveryplus.androidtv.R.id.toolbar;
                                        // Fetched as a plain View because it only serves as the
                                        // root passed to OnboardingToolbarBinding.bind, which does
                                        // its own lookups inside the toolbar.
                                        final View toolbarView = ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.toolbar);
                                        if (toolbarView != null) {
                                            // Reached only when all nine children were found. The
                                            // root is cast last, so a missing child is reported
                                            // before any ClassCastException for a root that is not
                                            // a ConstraintLayout.
                                            return new EmailFormBinding((ConstraintLayout) view, group, textView, textInputEditText, textView2, textInputLayout, appCompatButton, progressBar, appCompatTextView, OnboardingToolbarBinding.bind(toolbarView));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name, so the message names
        // the layout ID instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public EmailFormBinding(@NonNull final ConstraintLayout rootView, @NonNull final Group contentGroup, @NonNull final TextView textView, @NonNull final TextInputEditText emailInput, @NonNull final TextView textView2, @NonNull final TextInputLayout emailLayout, @NonNull final AppCompatButton emailMeButton, @NonNull final ProgressBar loadingBar, @NonNull final AppCompatTextView appCompatTextView, @NonNull final OnboardingToolbarBinding toolbar) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.emailMeButton = emailMeButton;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
    }
}
