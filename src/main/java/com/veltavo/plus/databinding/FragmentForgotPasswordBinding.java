/*
 * Binds the forgot-password layout by looking up four children under a LinearLayout root. The
 * progress container is further wrapped in its own ProgressWallBinding, so its inner views are
 * reached through that nested object. bind must find every view before the private constructor
 * runs, and the first absent one stops it with a NullPointerException naming that id.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomEditText;

/**
 * Binding for layout/fragment_forgot_password.xml: the forgot-password screen: the email field,
 * the send button, the email error and the progress wall.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AtomEditText emailField;
    public final TextView errorEmailText;
    public final Button emailMeAction;
    /**
     * Holds a nested binding, not a View. Its root is the view found under
     * R.id.progressBarContainer.
     */
    public final ProgressWallBinding progressBarContainer;

    private FragmentForgotPasswordBinding(LinearLayout rootView, AtomEditText emailField, TextView errorEmailText, Button emailMeAction, ProgressWallBinding progressBarContainer) {
        this.rootView = rootView;
        this.emailField = emailField;
        this.errorEmailText = errorEmailText;
        this.emailMeAction = emailMeAction;
        this.progressBarContainer = progressBarContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks each view up below the root in order; the first one missing is named in the exception. */
    public static FragmentForgotPasswordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.emailField;
            AtomEditText emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }
            id = R.id.errorEmailText;
            TextView errorEmailText = ViewBindings.findChildViewById(rootView, id);
            if (errorEmailText == null) {
                break missingId;
            }
            id = R.id.emailMeAction;
            Button emailMeAction = ViewBindings.findChildViewById(rootView, id);
            if (emailMeAction == null) {
                break missingId;
            }
            id = R.id.progressBarContainer;
            // Fetched as a plain View because it is only handed to ProgressWallBinding.bind, which
            // performs its own lookups beneath it.
            View progressBarContainerView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainerView == null) {
                break missingId;
            }
            // Runs after all four outer checks pass. Nothing here catches, so any exception from
            // ProgressWallBinding.bind propagates unchanged instead of reaching the throw below.
            ProgressWallBinding progressBarContainer = ProgressWallBinding.bind(progressBarContainerView);
            return new FragmentForgotPasswordBinding((LinearLayout) rootView, emailField, errorEmailText, emailMeAction, progressBarContainer);
        }
        // id keeps its last assigned value, so a missing progress container is reported under
        // R.id.progressBarContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
