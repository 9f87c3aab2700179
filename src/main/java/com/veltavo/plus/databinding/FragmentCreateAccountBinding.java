/*
 * Wraps an inflated create-account layout whose root is a LinearLayout and holds typed references
 * to its seven child views, so callers avoid repeated lookups. The static bind resolves every
 * child below the given root and calls the private constructor only after all of them are found.
 * The root is then reachable through getRoot. Because a missing view ends binding with a
 * NullPointerException instead of producing a partial object, every public field is non-null once
 * an instance exists.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veltavo.discoveryplus.androidtv.R;

/**
 * Binding for layout/fragment_create_account.xml: the create-account form: email and password in
 * their layouts, the terms, the price plan and the continue button.
 */
public final class FragmentCreateAccountBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the passed view to LinearLayout,
     * so a root of any other type fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextInputLayout createAccountEmailLayout;
    public final TextInputEditText createAccountEmail;
    public final TextInputLayout createAccountPasswordLayout;
    public final TextInputEditText createAccountPassword;
    public final TextView createAccountTerms;
    public final TextView createAccountPricePlan;
    public final Button createAccountContinue;

    /**
     * Private so that only bind creates instances, and only after every lookup has returned a
     * view.
     */
    private FragmentCreateAccountBinding(LinearLayout rootView, TextInputLayout createAccountEmailLayout, TextInputEditText createAccountEmail, TextInputLayout createAccountPasswordLayout, TextInputEditText createAccountPassword, TextView createAccountTerms, TextView createAccountPricePlan, Button createAccountContinue) {
        this.rootView = rootView;
        this.createAccountEmailLayout = createAccountEmailLayout;
        this.createAccountEmail = createAccountEmail;
        this.createAccountPasswordLayout = createAccountPasswordLayout;
        this.createAccountPassword = createAccountPassword;
        this.createAccountTerms = createAccountTerms;
        this.createAccountPricePlan = createAccountPricePlan;
        this.createAccountContinue = createAccountContinue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks each view up below the root in order; the first one missing is named in the exception. */
    public static FragmentCreateAccountBinding bind(View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id of the
        // lookup that failed, which the throw turns into a resource name.
        int id;
        // The block can only be left by the return at its end or by a break. A break always lands
        // on the throw, so no half-filled binding is ever built.
        missingId: {
            id = R.id.create_account_email_layout;
            // The generic return type is inferred from the variable, so a view of another class
            // under this id fails with ClassCastException at assignment rather than taking the
            // missing-view path.
            TextInputLayout createAccountEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAccountEmailLayout == null) {
                break missingId;
            }
            id = R.id.create_account_email;
            TextInputEditText createAccountEmail = ViewBindings.findChildViewById(rootView, id);
            if (createAccountEmail == null) {
                break missingId;
            }
            id = R.id.create_account_password_layout;
            TextInputLayout createAccountPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAccountPasswordLayout == null) {
                break missingId;
            }
            id = R.id.create_account_password;
            TextInputEditText createAccountPassword = ViewBindings.findChildViewById(rootView, id);
            if (createAccountPassword == null) {
                break missingId;
            }
            id = R.id.create_account_terms;
            TextView createAccountTerms = ViewBindings.findChildViewById(rootView, id);
            if (createAccountTerms == null) {
                break missingId;
            }
            id = R.id.create_account_price_plan;
            TextView createAccountPricePlan = ViewBindings.findChildViewById(rootView, id);
            if (createAccountPricePlan == null) {
                break missingId;
            }
            id = R.id.create_account_continue;
            Button createAccountContinue = ViewBindings.findChildViewById(rootView, id);
            if (createAccountContinue == null) {
                break missingId;
            }
            // The root is cast only here, after all seven children have resolved, so a wrong root
            // type raises ClassCastException and not the missing-view error.
            return new FragmentCreateAccountBinding((LinearLayout) rootView, createAccountEmailLayout, createAccountEmail, createAccountPasswordLayout, createAccountPassword, createAccountTerms, createAccountPricePlan, createAccountContinue);
        }
        // Example: if create_account_terms is absent, the first four lookups succeed, id ends as
        // R.id.create_account_terms, and the message ends with that id's full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
