/*
 * Gives direct, typed references to the views of the change-password form: a toolbar, a rules
 * text, three password fields with their layouts, and a save and a cancel button. bind walks the
 * given root and looks up each view by id in a fixed order. It calls the private constructor only
 * after all ten lookups succeed, so every public field is set once to a view that was found. If
 * any lookup fails, it throws instead, naming the id of the first view it could not find.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veltavo.discoveryplus.androidtv.R;

/**
 * Binding for layout/fragment_change_password.xml: the change-password form: toolbar, the rules,
 * three password fields in their layouts and the two buttons.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, which the ViewBinding interface requires.
     */
    private final LinearLayout rootView;
    public final Toolbar changePasswordToolbar;
    public final TextView changePasswordRules;
    public final TextInputLayout currentPasswordLayout;
    public final TextInputEditText currentPassword;
    public final TextInputLayout newPasswordLayout;
    public final TextInputEditText newPassword;
    public final TextInputLayout confirmNewPasswordLayout;
    public final TextInputEditText confirmNewPassword;
    public final Button saveChangesBtn;
    public final Button cancelBtn;

    /**
     * Reached only from bind, which has already checked each view for null, so the constructor
     * just stores them without checks of its own.
     */
    private FragmentChangePasswordBinding(LinearLayout rootView, Toolbar changePasswordToolbar, TextView changePasswordRules, TextInputLayout currentPasswordLayout, TextInputEditText currentPassword, TextInputLayout newPasswordLayout, TextInputEditText newPassword, TextInputLayout confirmNewPasswordLayout, TextInputEditText confirmNewPassword, Button saveChangesBtn, Button cancelBtn) {
        this.rootView = rootView;
        this.changePasswordToolbar = changePasswordToolbar;
        this.changePasswordRules = changePasswordRules;
        this.currentPasswordLayout = currentPasswordLayout;
        this.currentPassword = currentPassword;
        this.newPasswordLayout = newPasswordLayout;
        this.newPassword = newPassword;
        this.confirmNewPasswordLayout = confirmNewPasswordLayout;
        this.confirmNewPassword = confirmNewPassword;
        this.saveChangesBtn = saveChangesBtn;
        this.cancelBtn = cancelBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks each view up below the root in order; the first one missing is named in the exception. */
    public static FragmentChangePasswordBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found, and the throw below can name it.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call straight to the
        // throw, without nesting ten if statements.
        missingId: {
            id = R.id.change_password_toolbar;
            // findChildViewById searches the views below rootView and returns null when none has
            // this id, which is the case each check below handles.
            Toolbar changePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordToolbar == null) {
                break missingId;
            }
            id = R.id.change_password_rules;
            TextView changePasswordRules = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordRules == null) {
                break missingId;
            }
            id = R.id.current_password_layout;
            TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordLayout == null) {
                break missingId;
            }
            id = R.id.current_password;
            TextInputEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
            if (currentPassword == null) {
                break missingId;
            }
            id = R.id.new_password_layout;
            TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordLayout == null) {
                break missingId;
            }
            id = R.id.new_password;
            TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }
            id = R.id.confirm_new_password_layout;
            TextInputLayout confirmNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmNewPasswordLayout == null) {
                break missingId;
            }
            id = R.id.confirm_new_password;
            TextInputEditText confirmNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (confirmNewPassword == null) {
                break missingId;
            }
            id = R.id.save_changes_btn;
            Button saveChangesBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveChangesBtn == null) {
                break missingId;
            }
            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }
            // The cast assumes the layout's root view is a LinearLayout; a root of another type
            // would raise ClassCastException here rather than the missing-view exception.
            return new FragmentChangePasswordBinding((LinearLayout) rootView, changePasswordToolbar, changePasswordRules, currentPasswordLayout, currentPassword, newPasswordLayout, newPassword, confirmNewPasswordLayout, confirmNewPassword, saveChangesBtn, cancelBtn);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, so a missing cancel button would be reported by the name of the cancel_btn id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
