/*
 * Binds a profile view whose root is a ConstraintLayout, exposing the profile image, its fallback
 * text and a success subtitle. bind walks six child IDs in a fixed order and stops at the first
 * null, reporting that ID's resource name in a NullPointerException. There is no inflate method,
 * so callers must supply a view tree that already exists.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ProfileBinding implements ViewBinding {
    public final AppCompatImageWithAlphaView profileImage;
    public final AtomText profileImageFallBackText;
    @NonNull
    public final ConstraintLayout rootView;
    public final AtomText successSubTitle;

    /**
     * The constructor only assigns and does no checks, so an instance built directly rather than
     * through bind carries whatever views the caller passes.
     */
    public ProfileBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageWithAlphaView appCompatImageWithAlphaView, @NonNull AtomText atomText, @NonNull ProgressBar progressBar, @NonNull AtomText atomText2, @NonNull AtomText atomText3) {
        this.rootView = constraintLayout;
        this.profileImage = appCompatImageWithAlphaView;
        this.profileImageFallBackText = atomText;
        this.successSubTitle = atomText2;
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View view) {
        // Lookup order is profileContainer, profileImage, profileImageFallBackText, progressBar,
        // successSubTitle, successTitle. If progressBar is missing, i holds R.id.progressBar and
        // the last two IDs are never searched.
        int i = R.id.profileContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.profileContainer);
        if (constraintLayout != null) {
            i = R.id.profileImage;
            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.profileImage);
            if (appCompatImageWithAlphaView != null) {
                i = R.id.profileImageFallBackText;
                AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.profileImageFallBackText);
                if (atomText != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null) {
                        i = R.id.successSubTitle;
                        AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.successSubTitle);
                        if (atomText2 != null) {
                            i = R.id.successTitle;
                            AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.successTitle);
                            if (atomText3 != null) {
                                return new ProfileBinding((ConstraintLayout) view, constraintLayout, appCompatImageWithAlphaView, atomText, progressBar, atomText2, atomText3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name, so the message pinpoints the
        // exact entry that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
