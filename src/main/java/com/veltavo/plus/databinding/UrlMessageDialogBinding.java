/*
 * Binds a dialog layout whose ConstraintLayout root holds a LinearLayoutCompat, message, title and
 * url label texts, and an OK button. Only bind is offered, so callers must inflate the layout
 * themselves and pass its root in. bind checks the five children in a fixed order and throws a
 * message naming the first one missing. It builds the binding only when all five are found.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class UrlMessageDialogBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AtomText message;
    public final AtomButton okButton;
    public final AtomText title;
    public final AtomText urlLabel;

    public UrlMessageDialogBinding(ConstraintLayout rootView, LinearLayoutCompat linearLayoutCompat, AtomText message, AtomButton okButton, AtomText title, AtomText urlLabel) {
        this.root = rootView;
        this.message = message;
        this.okButton = okButton;
        this.title = title;
        this.urlLabel = urlLabel;
    }

    public static UrlMessageDialogBinding bind(View view) {
        int id = R.id.linearLayoutCompat;
        // linearLayoutCompat is checked first, so if it is missing the message names it even when
        // other views are absent too.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.linearLayoutCompat);
        if (linearLayoutCompat != null) {
            // The message ID comes from com.veltavo.discoveryplus.androidtv.R and the title ID from com.veltavo.discoveryplus.androidtv.R, so
            // both layouts and imports must agree.
            id = com.veltavo.discoveryplus.androidtv.R.id.message;
            AtomText message = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.message);
            if (message != null) {
                // The ID here is okbutton, all lowercase, while the field is okButton, so a layout
                // rename must match the ID, not the field.
                id = R.id.okbutton;
                AtomButton okButton = (AtomButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.okbutton);
                if (okButton != null) {
                    id = com.veltavo.discoveryplus.androidtv.R.id.title;
                    AtomText title = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                    if (title != null) {
                        id = R.id.urlLabel;
                        AtomText urlLabel = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.urlLabel);
                        if (urlLabel != null) {
                            // The root cast is the last step, so it runs only once every child has
                            // been found.
                            return new UrlMessageDialogBinding((ConstraintLayout) view, linearLayoutCompat, message, okButton, title, urlLabel);
                        }
                    }
                }
            }
        }
        // getResourceName expands id, the last ID searched, into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
