/*
 * Binds the player_error_overlay_view_tv layout, an error overlay with a ConstraintLayout root
 * holding an image, a title and subtitle, a back button, two further buttons and a loading
 * spinner. inflate builds the layout and calls bind, which requires all seven children and throws
 * on the first absent one. Some field names differ from their IDs: the three buttons come from IDs
 * ending in CTAButton.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomImage;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class PlayerErrorOverlayTvBinding implements ViewBinding {
    /**
     * Bound from the child with ID overlayBackCTAButton.
     */
    public final AtomButton overlayBackButton;
    public final AtomText overlayErrorSubtitle;
    public final AtomText overlayErrorTitle;
    /**
     * Bound from overlayFirstCTAButton; overlaySecondButton likewise comes from
     * overlaySecondCTAButton.
     */
    public final AtomButton overlayFirstButton;
    public final AtomImage overlayImage;
    public final AtomButton overlaySecondButton;
    public final ProgressBar loadingSpinner;
    public final ConstraintLayout rootView;

    /**
     * Parameters follow bind's lookup order after the root. Three AtomButton and two AtomText
     * parameters share types, so reordered arguments would compile but swap which child each field
     * holds.
     */
    public PlayerErrorOverlayTvBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, AtomButton atomButton, AtomText atomText, AtomText atomText2, AtomButton atomButton2, AtomImage atomImage, AtomButton atomButton3) {
        this.rootView = constraintLayout;
        this.loadingSpinner = progressBar;
        this.overlayBackButton = atomButton;
        this.overlayErrorSubtitle = atomText;
        this.overlayErrorTitle = atomText2;
        this.overlayFirstButton = atomButton2;
        this.overlayImage = atomImage;
        this.overlaySecondButton = atomButton3;
    }

    public static PlayerErrorOverlayTvBinding bind(View view) {
        // Lookups run in this order: spinner, back button, subtitle, title, first button, image,
        // second button. i is set before each, so if the image is absent the message names
        // overlayImage.
        int i = R.id.loadingSpinner;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingSpinner);
        if (progressBar != null) {
            i = R.id.overlayBackCTAButton;
            AtomButton atomButton = (AtomButton) ViewBindings.findChildViewById(view, R.id.overlayBackCTAButton);
            if (atomButton != null) {
                i = R.id.overlayErrorSubtitle;
                AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.overlayErrorSubtitle);
                if (atomText != null) {
                    i = R.id.overlayErrorTitle;
                    AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.overlayErrorTitle);
                    if (atomText2 != null) {
                        i = R.id.overlayFirstCTAButton;
                        AtomButton atomButton2 = (AtomButton) ViewBindings.findChildViewById(view, R.id.overlayFirstCTAButton);
                        if (atomButton2 != null) {
                            i = R.id.overlayImage;
                            AtomImage atomImage = (AtomImage) ViewBindings.findChildViewById(view, R.id.overlayImage);
                            if (atomImage != null) {
                                i = R.id.overlaySecondCTAButton;
                                AtomButton atomButton3 = (AtomButton) ViewBindings.findChildViewById(view, R.id.overlaySecondCTAButton);
                                if (atomButton3 != null) {
                                    // The root cast runs only after all seven children are found.
                                    return new PlayerErrorOverlayTvBinding((ConstraintLayout) view, progressBar, atomButton, atomText, atomText2, atomButton2, atomImage, atomButton3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PlayerErrorOverlayTvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and calling addView when z is true gives the same tree
        // as attaching directly. It also means bind receives the inflated root, whereas inflating
        // with attachToRoot true would return the parent.
        View inflate = layoutInflater.inflate(R.layout.player_error_overlay_view_tv, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
