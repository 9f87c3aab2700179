/*
 * Binds an already inflated view whose LinearLayout root holds two text views, the help prompt and
 * its link. Only bind is offered, so callers must inflate or include the layout themselves before
 * calling it.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class NeedHelpBinding2 implements ViewBinding {
    public final AtomText needHelpLinkTxt;
    public final LinearLayout root;
    public final AtomText txtNeedHelp;

    public NeedHelpBinding2(LinearLayout linearLayout, AtomText atomText, AtomText atomText2) {
        this.root = linearLayout;
        this.needHelpLinkTxt = atomText;
        this.txtNeedHelp = atomText2;
    }

    /**
     * Looks up needHelpLinkTxt and then txtNeedHelp; if either is absent, the message names the
     * one not found. A root that is not a LinearLayout fails its cast.
     */
    public static NeedHelpBinding2 bind(View view) {
        int id = R.id.needHelpLinkTxt;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, id);
        if (atomText != null) {
            id = R.id.txtNeedHelp;
            AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, id);
            if (atomText2 != null) {
                return new NeedHelpBinding2((LinearLayout) view, atomText, atomText2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
