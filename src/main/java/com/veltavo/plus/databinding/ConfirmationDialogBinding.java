/*
 * Binds an already-inflated confirmation dialog layout, looking up its two buttons, three texts,
 * nested help section and progress views by ID and failing as soon as one is absent. There is no
 * inflate here, so callers inflate the layout themselves and pass its root, which must be a
 * ConstraintLayout, to bind. The help section is bound through NeedHelpBinding2, so its own views
 * are resolved within the same bind call.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ConfirmationDialogBinding implements ViewBinding {
    public final AtomButton buttonNegative;
    public final AtomButton buttonPositive;
    public final AtomText confirmationMsg;
    public final AtomText description;
    public final AtomText errorCode;
    public final NeedHelpBinding2 needHelpLayout;
    public final ConstraintLayout rootView;
    public final Group progressWall;

    /**
     * clickBlocker and progressBar arrive here but are not kept as fields, so this binding gives
     * no direct handle to them.
     */
    public ConfirmationDialogBinding(ConstraintLayout constraintLayout, AtomButton atomButton, AtomButton atomButton2, View view, AtomText atomText, AtomText atomText2, AtomText atomText3, NeedHelpBinding2 needHelpBinding2, ProgressBar progressBar, Group group) {
        this.rootView = constraintLayout;
        this.buttonNegative = atomButton;
        this.buttonPositive = atomButton2;
        this.confirmationMsg = atomText;
        this.description = atomText2;
        this.errorCode = atomText3;
        this.needHelpLayout = needHelpBinding2;
        this.progressWall = group;
    }

    public static ConfirmationDialogBinding bind(View view) {
        // id always holds the ID of the lookup about to run; if errorCode is absent, for example,
        // the chain stops with id set to R.id.errorCode and the thrown message names that view
        // rather than one already found.
        int id = R.id.buttonNegative;
        AtomButton atomButton = (AtomButton) ViewBindings.findChildViewById(view, R.id.buttonNegative);
        if (atomButton != null) {
            id = R.id.buttonPositive;
            AtomButton atomButton2 = (AtomButton) ViewBindings.findChildViewById(view, R.id.buttonPositive);
            if (atomButton2 != null) {
                id = R.id.clickBlocker;
                View clickBlocker = ViewBindings.findChildViewById(view, R.id.clickBlocker);
                if (clickBlocker != null) {
                    id = R.id.confirmationMsg;
                    AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.confirmationMsg);
                    if (atomText != null) {
                        id = R.id.description;
                        AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.description);
                        if (atomText2 != null) {
                            id = R.id.errorCode;
                            AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.errorCode);
                            if (atomText3 != null) {
                                id = R.id.needHelpLayout;
                                View needHelpView = ViewBindings.findChildViewById(view, R.id.needHelpLayout);
                                if (needHelpView != null) {
                                    // The help section's root is handed to NeedHelpBinding2.bind,
                                    // which builds the nested binding before progress_bar and
                                    // progressWall are checked.
                                    NeedHelpBinding2 needHelpBinding = NeedHelpBinding2.bind(needHelpView);
                                    id = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                    if (progressBar != null) {
                                        id = R.id.progressWall;
                                        Group group = (Group) ViewBindings.findChildViewById(view, R.id.progressWall);
                                        if (group != null) {
                                            // Reached only when all nine lookups succeed; the cast
                                            // assumes the root is a ConstraintLayout and throws
                                            // ClassCastException otherwise.
                                            return new ConfirmationDialogBinding((ConstraintLayout) view, atomButton, atomButton2, clickBlocker, atomText, atomText2, atomText3, needHelpBinding, progressBar, group);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here, and getResourceName turns the saved integer
        // ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
