/*
 * Wraps an already-inflated kids profile view whose ConstraintLayout root holds a name, a
 * description, secondary text, a RelativeLayout section with a title, and one more AtomText. bind
 * is the only way to build it: it checks all six children in order, then casts the root. The
 * layout and rootView fields both refer to that root.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class KidsProfileBinding2 implements ViewBinding {
    public final AtomText kidsProfileDescription;
    public final AtomText kidsProfileName;
    public final AtomText kidsProfileSecondaryText;
    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout layout;
    public final ConstraintLayout rootView;

    public KidsProfileBinding2(ConstraintLayout constraintLayout, AtomText atomText, AtomText atomText2, AtomText atomText3, RelativeLayout relativeLayout, AtomText atomText4, AtomText atomText5, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.kidsProfileDescription = atomText;
        this.kidsProfileName = atomText2;
        this.kidsProfileSecondaryText = atomText3;
        this.layout = constraintLayout2;
    }

    public static KidsProfileBinding2 bind(View view) {
        // i advances with each lookup, so the throw names the first child not found. If
        // kidsProfileSection is absent, for example, i is R.id.kidsProfileSection and the section
        // title and kids_profile_tv lookups never run.
        int i = R.id.kidsProfileDescription;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.kidsProfileDescription);
        if (atomText != null) {
            i = R.id.kidsProfileName;
            AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.kidsProfileName);
            if (atomText2 != null) {
                i = R.id.kidsProfileSecondaryText;
                AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.kidsProfileSecondaryText);
                if (atomText3 != null) {
                    i = R.id.kidsProfileSection;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.kidsProfileSection);
                    if (relativeLayout != null) {
                        i = R.id.kidsProfileSectionTitle;
                        AtomText atomText4 = (AtomText) ViewBindings.findChildViewById(view, R.id.kidsProfileSectionTitle);
                        if (atomText4 != null) {
                            i = R.id.kids_profile_tv;
                            AtomText atomText5 = (AtomText) ViewBindings.findChildViewById(view, R.id.kids_profile_tv);
                            if (atomText5 != null) {
                                // The cast comes after all six lookups, so a root that is not a
                                // ConstraintLayout but has every child present throws
                                // ClassCastException instead of NullPointerException.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                return new KidsProfileBinding2(constraintLayout, atomText, atomText2, atomText3, relativeLayout, atomText4, atomText5, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the stored ID for the message; the exception type is
        // NullPointerException even though no null is dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
