/*
 * Binds the terms and conditions screen: a ConstraintLayout root with a header, notices, privacy
 * and visitor URL texts, an OK button, a logo and a nested progress wall. bind checks ten IDs in a
 * fixed order and throws naming the first ID that is absent. It binds the progressBar_container
 * view through ProgressWallBinding.bind as soon as that view is found. The one-argument inflate
 * builds a detached view tree; the three-argument form can also attach it to a parent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.discoveryplus.androidtv.R;

public final class TermsAndConditionsBinding implements ViewBinding {
    /**
     * container is a ConstraintLayout found beneath the root, distinct from rootView.
     */
    public final ConstraintLayout container;
    public final AtomButton okButton;
    /**
     * Nested binding for the progress wall, built from the progressBar_container view rather than
     * kept as a plain view.
     */
    public final ProgressWallBinding progressContainer;
    public final AtomText privacyUrl;
    @NonNull
    public final ConstraintLayout rootView;
    public final AtomText visitorUrl;

    /**
     * Fields are picked by position: the third AtomText becomes privacyUrl and the sixth becomes
     * visitorUrl. Reordering the six AtomText parameters therefore changes which views those
     * fields hold.
     */
    public TermsAndConditionsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull AtomButton atomButton, @NonNull ProgressWallBinding progressWallBinding, @NonNull AtomText atomText, @NonNull AtomText atomText2, @NonNull AtomText atomText3, @NonNull AtomText atomText4, @NonNull AtomText atomText5, @NonNull AtomText atomText6) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.okButton = atomButton;
        this.progressContainer = progressWallBinding;
        this.privacyUrl = atomText3;
        this.visitorUrl = atomText6;
    }

    @NonNull
    public static TermsAndConditionsBinding bind(@NonNull View view) {
        // R.id.container and the fully qualified IDs below all come from the same imported R
        // class.
        int i = R.id.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (constraintLayout != null) {
            i = com.veltavo.discoveryplus.androidtv.R.id.networkLogo;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.networkLogo);
            if (appCompatImageView != null) {
                i = com.veltavo.discoveryplus.androidtv.R.id.okButton;
                AtomButton atomButton = (AtomButton) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.okButton);
                if (atomButton != null) {
                    i = com.veltavo.discoveryplus.androidtv.R.id.progressBar_container;
                    // This view is looked up as a plain View and handed to
                    // ProgressWallBinding.bind, which resolves that view's own children.
                    View findViewById = ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.progressBar_container);
                    if (findViewById != null) {
                        // This nested bind runs before the remaining text lookups. Any exception
                        // it raises therefore propagates before a later missing text view could be
                        // reported.
                        ProgressWallBinding bind = ProgressWallBinding.bind(findViewById);
                        i = com.veltavo.discoveryplus.androidtv.R.id.textViewHeader;
                        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.textViewHeader);
                        if (atomText != null) {
                            i = com.veltavo.discoveryplus.androidtv.R.id.textViewPrivacyNotice;
                            AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.textViewPrivacyNotice);
                            if (atomText2 != null) {
                                i = com.veltavo.discoveryplus.androidtv.R.id.textViewPrivacyUrl;
                                AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.textViewPrivacyUrl);
                                if (atomText3 != null) {
                                    i = com.veltavo.discoveryplus.androidtv.R.id.textViewSubHeader;
                                    AtomText atomText4 = (AtomText) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.textViewSubHeader);
                                    if (atomText4 != null) {
                                        i = com.veltavo.discoveryplus.androidtv.R.id.textViewVisitorAgreement;
                                        AtomText atomText5 = (AtomText) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.textViewVisitorAgreement);
                                        if (atomText5 != null) {
                                            i = com.veltavo.discoveryplus.androidtv.R.id.textViewVisitorUrl;
                                            AtomText atomText6 = (AtomText) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.textViewVisitorUrl);
                                            if (atomText6 != null) {
                                                // Example: with all ten views present, the root is
                                                // cast and the six AtomText views are passed in
                                                // lookup order, header first and visitor URL last.
                                                return new TermsAndConditionsBinding((ConstraintLayout) view, constraintLayout, appCompatImageView, atomButton, bind, atomText, atomText2, atomText3, atomText4, atomText5, atomText6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is neither attached nor given layout params
        // from a parent. The null parent never reaches addView because z is false.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the returned view is the layout root that bind expects.
        // Attaching, when z is true, is done by addView and needs a non-null parent.
        View inflate = layoutInflater.inflate(com.veltavo.discoveryplus.androidtv.R.layout.layout_terms_and_conditions, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
