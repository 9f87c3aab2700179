/*
 * Binds the item_consent row, a LinearLayout holding a CheckBox and an AtomText. They are looked
 * up by the IDs consentOptionCheckboxTV and consentOptionTextviewTV but exposed as
 * consentOptionCheckbox and consentOptionText. inflate builds the row and calls bind, which checks
 * both children before constructing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ItemConsentBinding implements ViewBinding {
    public final CheckBox consentOptionCheckbox;
    public final AtomText consentOptionText;
    public final LinearLayout rootView;

    public ItemConsentBinding(LinearLayout linearLayout, CheckBox checkBox, AtomText atomText) {
        this.rootView = linearLayout;
        this.consentOptionCheckbox = checkBox;
        this.consentOptionText = atomText;
    }

    public static ItemConsentBinding bind(View view) {
        // i starts at the checkbox ID and moves to the text ID once the checkbox is found, so a
        // failing bind names whichever lookup returned null first.
        int i = R.id.consentOptionCheckboxTV;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.consentOptionCheckboxTV);
        if (checkBox != null) {
            i = R.id.consentOptionTextviewTV;
            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.consentOptionTextviewTV);
            if (atomText != null) {
                // The root is cast only after both lookups succeed, so a root of another type
                // gives ClassCastException rather than NullPointerException.
                return new ItemConsentBinding((LinearLayout) view, checkBox, atomText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemConsentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_consent, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
