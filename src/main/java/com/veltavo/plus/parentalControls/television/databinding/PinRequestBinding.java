/*
 * Binds the PIN request layout, a ConstraintLayout root holding a PinPadView and a ProgressBar.
 * bind looks up the pad first and then the progress bar, stopping at the first one that is
 * missing. The inflate methods build the layout from TelevisionLayoutIds.layoutPinRequest and pass
 * its root to bind.
 */
package com.veltavo.plus.parentalControls.television.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.parentalControls.presentation.requestPin.PinPadView;
import com.veltavo.plus.parentalControls.television.TelevisionIds;
import com.veltavo.plus.parentalControls.television.TelevisionLayoutIds;

public final class PinRequestBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final PinPadView pinPad;

    public final ProgressBar progressBar;

    public PinRequestBinding(ConstraintLayout rootView, PinPadView pinPad, ProgressBar progressBar) {
        this.rootView = rootView;
        this.pinPad = pinPad;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * id tracks the current lookup. If pinPad is missing, the exception names the pad's id and the
     * progress bar is never looked up.
     */
    public static PinRequestBinding bind(View rootView) {
        int id = TelevisionIds.pinPad;
        PinPadView pinPad = ViewBindings.findChildViewById(rootView, id);
        if (pinPad != null) {
            id = TelevisionIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                return new PinRequestBinding((ConstraintLayout) rootView, pinPad, progressBar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with a null parent and no attachment, so the caller must add the root to a
     * container itself.
     */
    public static PinRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PinRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root. If attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(TelevisionLayoutIds.layoutPinRequest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
