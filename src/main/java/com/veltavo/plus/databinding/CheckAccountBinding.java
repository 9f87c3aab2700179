/*
 * Wraps an inflated account-check layout whose root must be a ConstraintLayout, exposing the
 * message text, the OK button and the root as fields. bind checks four children in a fixed nested
 * order and then either builds the binding or throws, so a caller gets a fully checked object or
 * an exception.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class CheckAccountBinding implements ViewBinding {
    public final TextView checkMessage;
    public final ConstraintLayout root;
    public final Button okAction;

    public CheckAccountBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, AppCompatImageView appCompatImageView, Button button) {
       super();
       this.root = constraintLayout;
       this.checkMessage = textView2;
       this.okAction = button;
    }

    /**
     * Each lookup overwrites id, so when a child is missing the exception names the first one that
     * failed. For example, if the title is present but checkMessage is not, id is
     * R.id.checkMessage when control falls through to the throw.
     */
    public static CheckAccountBinding bind(View view) {
        int id = R.id.checkAccountTitle;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if(textView != null) {
            id = R.id.checkMessage;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
            if(textView2 != null) {
                id = R.id.networkLogo;
                AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if(appCompatImageView != null) {
                    id = R.id.okAction;
                    Button button = (Button)ViewBindings.findChildViewById(view, id);
                    if(button != null) {
                        return new CheckAccountBinding(((ConstraintLayout)view), textView, textView2, appCompatImageView, button);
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
