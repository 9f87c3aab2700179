/*
 * Binds the welcome screen: a ScrollView root with a background image, logo, title, description
 * and price texts, plus browse, sign-in, start-trial and two debug buttons. bind looks up fifteen
 * child IDs in a fixed order, one nested check per ID, and builds the binding only when all are
 * present. Otherwise i holds the first missing ID, and its resource name goes into a
 * NullPointerException. inflate creates the screen from its layout, optionally attaches it, then
 * calls bind on the new root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class WelcomeScreenBinding implements ViewBinding {
    /**
     * Holds the view with ID browseContent. The field name and the ID differ, so search layouts
     * for browseContent.
     */
    public final AtomButton browseButton;
    /**
     * The debug buttons are required like every other view here; a layout without them makes bind
     * throw.
     */
    public final AtomButton debugOptionsButton;
    public final AtomButton debugSkipButton;
    /**
     * Bound from R.id.logoTrain as the custom AppCompatImageWithAlphaView type. A plain ImageView
     * with that ID would fail the cast in bind.
     */
    public final AppCompatImageWithAlphaView logoTrain;
    @NonNull
    public final ScrollView rootView;
    public final ImageView welcomeBackground;
    public final AtomText welcomeDescription;
    public final AtomText welcomePrice;
    public final AtomButton welcomeSignIn;
    public final AtomButton welcomeStartTrial;
    public final AtomText welcomeTitle;

    /**
     * Arguments follow the lookup order in bind. The five AtomButton and three AtomText parameters
     * are told apart only by position, so atomButton4 is sign-in and atomButton5 is start-trial.
     */
    public WelcomeScreenBinding(@NonNull ScrollView scrollView, @NonNull AtomButton atomButton, @NonNull AtomButton atomButton2, @NonNull AtomButton atomButton3, @NonNull Guideline guideline, @NonNull ProgressBar progressBar, @NonNull AppCompatImageWithAlphaView appCompatImageWithAlphaView, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imageView, @NonNull AtomText atomText, @NonNull AppCompatImageView appCompatImageView, @NonNull AtomText atomText2, @NonNull AtomButton atomButton4, @NonNull AtomButton atomButton5, @NonNull AtomText atomText3) {
        this.rootView = scrollView;
        this.browseButton = atomButton;
        this.debugOptionsButton = atomButton2;
        this.debugSkipButton = atomButton3;
        this.logoTrain = appCompatImageWithAlphaView;
        this.welcomeBackground = imageView;
        this.welcomeDescription = atomText;
        this.welcomePrice = atomText2;
        this.welcomeSignIn = atomButton4;
        this.welcomeStartTrial = atomButton5;
        this.welcomeTitle = atomText3;
    }

    @NonNull
    public static WelcomeScreenBinding bind(@NonNull View view) {
        // The first ID tried is browseContent. If it is missing, i still holds this initial value
        // and the message names browseContent.
        int i = R.id.browseContent;
        AtomButton atomButton = (AtomButton) ViewBindings.findChildViewById(view, R.id.browseContent);
        if (atomButton != null) {
            i = R.id.debugOptionsButton;
            AtomButton atomButton2 = (AtomButton) ViewBindings.findChildViewById(view, R.id.debugOptionsButton);
            if (atomButton2 != null) {
                i = R.id.debugSkipButton;
                AtomButton atomButton3 = (AtomButton) ViewBindings.findChildViewById(view, R.id.debugSkipButton);
                if (atomButton3 != null) {
                    // Unlike its neighbours, this guideline ID is written with the fully qualified
                    // R, which is the same class as the import.
                    i = com.veltavo.discoveryplus.androidtv.R.id.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.guideline);
                    if (guideline != null) {
                        // Example: a layout lacking loading passes the first four checks, sets i
                        // to R.id.loading, and throws before logoTrain or any welcome view is
                        // searched.
                        i = R.id.loading;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
                        if (progressBar != null) {
                            i = R.id.logoTrain;
                            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.logoTrain);
                            if (appCompatImageWithAlphaView != null) {
                                i = R.id.logoTrainGuideLineEnd;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.logoTrainGuideLineEnd);
                                if (guideline2 != null) {
                                    i = R.id.logoTrainGuideLineStart;
                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.logoTrainGuideLineStart);
                                    if (guideline3 != null) {
                                        i = R.id.welcomeBackground;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.welcomeBackground);
                                        if (imageView != null) {
                                            i = R.id.welcomeDescription;
                                            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.welcomeDescription);
                                            if (atomText != null) {
                                                i = R.id.welcomeNetworkLogo;
                                                // The network logo is matched as AppCompatImageView,
                                                // a different class from the logoTrain view, so each
                                                // ID must keep its own view type in the layout.
                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.welcomeNetworkLogo);
                                                if (appCompatImageView != null) {
                                                    i = R.id.welcomePrice;
                                                    AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.welcomePrice);
                                                    if (atomText2 != null) {
                                                        i = R.id.welcomeSignIn;
                                                        AtomButton atomButton4 = (AtomButton) ViewBindings.findChildViewById(view, R.id.welcomeSignIn);
                                                        if (atomButton4 != null) {
                                                            i = R.id.welcomeStartTrial;
                                                            AtomButton atomButton5 = (AtomButton) ViewBindings.findChildViewById(view, R.id.welcomeStartTrial);
                                                            if (atomButton5 != null) {
                                                                i = R.id.welcomeTitle;
                                                                AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.welcomeTitle);
                                                                if (atomText3 != null) {
                                                                    // The root is cast to ScrollView only after all
                                                                    // fifteen children are found, so a wrongly typed
                                                                    // root is reported as ClassCastException rather than
                                                                    // as a missing view.
                                                                    return new WelcomeScreenBinding((ScrollView) view, atomButton, atomButton2, atomButton3, guideline, progressBar, appCompatImageWithAlphaView, guideline2, guideline3, imageView, atomText, appCompatImageView, atomText2, atomButton4, atomButton5, atomText3);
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
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, giving the full name of the missing
        // ID in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false keeps the returned view as the ScrollView root that
        // bind casts. With true, the call would return the parent, and that cast could fail.
        View inflate = layoutInflater.inflate(R.layout.layout_welcome_screen, viewGroup, false);
        if (z) {
            // addView appends the screen as the parent's last child. Passing z true with a null
            // parent ends in a NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView stored at construction, typed narrower than View so callers need
        // no cast.
        return this.rootView;
    }
}
