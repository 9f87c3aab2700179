/*
 * Wraps a small error panel layout with info and message texts and a retry button. Bind first
 * checks that these and two help texts are present, then exposes the three kept views, and throws
 * for the first child it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ErrorContentBinding implements androidx.viewbinding.ViewBinding {
    public final TextView errorInfo;
    public final TextView errorMessage;
    public final AtomButton retryButton;
    public final ConstraintLayout rootView;

    /**
     * The root arrives twice, as rootView and as the constraintLayout parameter; the help texts
     * and the second root reference get no field.
     */
    public ErrorContentBinding(final ConstraintLayout rootView, final TextView errorInfo, final TextView errorMessage, final ConstraintLayout constraintLayout, final AtomText atomText, final AtomButton retryButton, final AtomText atomText2) {
        this.rootView = rootView;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.retryButton = retryButton;
    }

    public static ErrorContentBinding bind(final View view) {
        int id = R.id.error_info;
        final TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.error_info);
        if (textView != null) {
            id = R.id.error_message;
            final TextView textView2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.error_message);
            if (textView2 != null) {
                // The root is cast here, midway through the lookups, so a root that is not a
                // ConstraintLayout fails with ClassCastException even if needHelpLinkTxt and the
                // later children exist.
                final ConstraintLayout constraintLayout = (ConstraintLayout)view;
                id = R.id.needHelpLinkTxt;
                final AtomText atomText = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.needHelpLinkTxt);
                if (atomText != null) {
                    id = R.id.retry_button;
                    final AtomButton atomButton = (AtomButton)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.retry_button);
                    if (atomButton != null) {
                        id = R.id.txtNeedHelp;
                        final AtomText atomText2 = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtNeedHelp);
                        if (atomText2 != null) {
                            return new ErrorContentBinding(constraintLayout, textView, textView2, constraintLayout, atomText, atomButton, atomText2);
                        }
                    }
                }
            }
        }
        // id holds the last ID tried; for example, if retry_button is missing, the message names
        // that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ErrorContentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates detached, with viewGroup only supplying layout parameters; attaching, when
        // requested, needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.error_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
