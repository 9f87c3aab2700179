/*
 * Wraps an already inflated error view in typed references. Only bind is offered, so the caller
 * supplies the view tree. bind checks the required children by id in order and throws a
 * NullPointerException that names the first absent one. The root ConstraintLayout is also the
 * errorView, so rootView and errorView refer to the same object.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ErrorViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final ConstraintLayout errorView;

    @NonNull
    public final AtomButton retryButton;

    public ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage, @NonNull AtomText needHelpLink, @NonNull ConstraintLayout errorView, @NonNull AtomButton retryButton, @NonNull AtomText txtNeedHelp) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.errorView = errorView;
        this.retryButton = retryButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.needHelpLinkTxt;
            AtomText needHelpLink = ViewBindings.findChildViewById(rootView, id);
            if (needHelpLink == null) {
                break missingId;
            }

            // This view is taken from the root without a lookup, so a root of another class makes
            // the cast throw ClassCastException.
            ConstraintLayout errorView = (ConstraintLayout) rootView;

            id = R.id.retry_button;
            AtomButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.txtNeedHelp;
            AtomText txtNeedHelp = ViewBindings.findChildViewById(rootView, id);
            if (txtNeedHelp == null) {
                break missingId;
            }

            // errorView is passed twice, as the root and as the errorView field, which is why
            // getRoot() and errorView return the same object.
            return new ErrorViewBinding(errorView, errorMessage, needHelpLink, errorView, retryButton, txtNeedHelp);
        }
        // id is the last one tried. For example, a tree without needHelpLinkTxt reports that id,
        // and retry_button is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
