/*
 * Binds the activity_no_network layout to typed view references. inflate creates the tree and
 * delegates to bind, which finds each required child by id in a fixed order and builds the
 * binding. bind throws a NullPointerException that names the first child it cannot find. The root
 * ConstraintLayout doubles as the error view, so the same object is passed for both rootView and
 * errorView.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ActivityNoNetworkBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AtomButton retryButton;

    public ActivityNoNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage, @NonNull ConstraintLayout errorView, @NonNull TextView errorTitle, @NonNull AtomText needHelpLink, @NonNull AtomButton retryButton, @NonNull AtomText txtNeedHelp) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached instance: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root. Attaching happens below and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoNetworkBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // No lookup happens here because the error view is the root itself. This cast fails
            // with ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout errorView = (ConstraintLayout) rootView;

            id = R.id.error_title;
            TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.needHelpLinkTxt;
            AtomText needHelpLink = ViewBindings.findChildViewById(rootView, id);
            if (needHelpLink == null) {
                break missingId;
            }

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

            return new ActivityNoNetworkBinding(errorView, errorMessage, errorView, errorTitle, needHelpLink, retryButton, txtNeedHelp);
        }
        // The message names the resource whose lookup failed. For example, if retry_button is
        // absent the text ends in ':id/retry_button', and txtNeedHelp is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
