/*
 * Binds a sign-in and sign-up layout. bind requires two buttons, a subtitle and a title AtomText
 * beneath a ConstraintLayout root, and keeps the two buttons, the subtitle and the root as fields.
 * The lookups are nested, so the first missing child stops the chain and is named in the
 * exception.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class SignInUpBinding implements ViewBinding {
    public final Button signInButton;
    public final Button signUpButton;
    public final AtomText subtitle;
    public final ConstraintLayout root;

    public SignInUpBinding(ConstraintLayout constraintLayout, Button button, Button button2, ConstraintLayout constraintLayout2, AtomText atomText, AtomText atomText2) {
       super();
       this.root = constraintLayout;
       this.signInButton = button;
       this.signUpButton = button2;
       this.subtitle = atomText;
    }

    public static SignInUpBinding bind(View view) {
        int id = R.id.btnSignIn;
        Button button = (Button)ViewBindings.findChildViewById(view, id);
        if(button != null) {
            id = R.id.btnSignUp;
            Button button2 = (Button)ViewBindings.findChildViewById(view, id);
            if(button2 != null) {
                // The root is cast after both button lookups succeed, so a non-ConstraintLayout
                // root that has both buttons throws ClassCastException here before subTitle or
                // title is checked.
                ConstraintLayout constraintLayout = (ConstraintLayout)view;
                id = R.id.subTitle;
                AtomText atomText = (AtomText)ViewBindings.findChildViewById(view, id);
                if(atomText != null) {
                    // The title id comes from com.veltavo.discoveryplus.androidtv.R rather than the app's R.
                    id = com.veltavo.discoveryplus.androidtv.R.id.title;
                    AtomText atomText2 = (AtomText)ViewBindings.findChildViewById(view, id);
                    if(atomText2 != null) {
                        // The same root instance fills both ConstraintLayout parameters, and the
                        // argument order places the subTitle view fifth and the title view sixth.
                        return new SignInUpBinding(constraintLayout, button, button2, constraintLayout, atomText, atomText2);
                    }
                }
            }
        }
        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
