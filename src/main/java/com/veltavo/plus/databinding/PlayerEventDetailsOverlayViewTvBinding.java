/*
 * Checks and wraps the TV player event details overlay. bind looks up twenty-two child views
 * beneath a ConstraintLayout root in a fixed nested order, builds a nested binding from the live
 * badge sub-layout, and creates an object whose fields give callers direct access to texts, logos,
 * buttons, groups and the spinner. A missing child stops the chain at once and throws with that
 * child's resource name, so every field taken directly from a lookup is non-null on a returned
 * binding. inflate creates the tree from player_event_details_overlay_view_tv and routes it
 * through the same bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.main.components.interop.ContentDescriptorViewInterop;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomImage;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class PlayerEventDetailsOverlayViewTvBinding implements ViewBinding {
    @NonNull
    public final AtomText category;
    @NonNull
    public final ContentDescriptorViewInterop contentDescriptor;
    @NonNull
    public final Group ctaButtonGroup;
    @NonNull
    public final AtomText description;
    @NonNull
    public final AtomText duration;
    @NonNull
    public final AtomImage leftLogo;
    @NonNull
    public final ProgressBar loadingSpinner;
    @NonNull
    public final AtomButton firstCtaButton;
    @NonNull
    public final AtomButton secondCtaButton;
    @NonNull
    public final AtomImage rightLogo;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AtomText secondaryTitle;
    @NonNull
    public final AtomText subscriptionMessage;
    @NonNull
    public final AtomText subtitleUpgradeError;
    @NonNull
    public final AtomText title;
    @NonNull
    public final AtomText titleUpgradeError;
    @NonNull
    public final AtomImage topLogo;
    @NonNull
    public final AtomText travellingAbroadMessage;
    @NonNull
    public final Group upgradeErrorGroup;
    @NonNull
    public final AtomText upgradeUrl;
    public final AtomImage overlayImage;
    public final LiveBadgeBinding liveBadge;

    /**
     * After the root, the parameters follow the lookup order in bind, not the field order. Because
     * many share a type, swapping two AtomText or AtomImage arguments still compiles but binds the
     * wrong views. For example, the eighteenth argument, atomText7, is the view found under the
     * title id and lands in the title field, while atomText4 becomes secondaryTitle.
     */
    public PlayerEventDetailsOverlayViewTvBinding(
        @NonNull ConstraintLayout constraintLayout,
        @NonNull AtomText atomText,
        @NonNull ContentDescriptorViewInterop contentDescriptorViewInterop,
        @NonNull Group group,
        @NonNull AtomText atomText2,
        @NonNull AtomText atomText3,
        @NonNull View view,
        @NonNull AtomImage atomImage,
        @NonNull LiveBadgeBinding liveBadgeBinding,
        @NonNull ProgressBar progressBar,
        @NonNull AtomButton atomButton,
        @NonNull AtomImage atomImage2,
        @NonNull AtomButton atomButton2,
        @NonNull AtomImage atomImage3,
            @NonNull AtomText atomText4,
            @NonNull AtomText atomText5,
            @NonNull AtomText atomText6,
            @NonNull AtomText atomText7,
        @NonNull AtomText atomText8,
        @NonNull AtomImage atomImage4,
        @NonNull AtomText atomText9,
        @NonNull Group group2,
        @NonNull AtomText atomText10) {
        this.rootView = constraintLayout;
        this.category = atomText;
        this.contentDescriptor = contentDescriptorViewInterop;
        this.ctaButtonGroup = group;
        this.description = atomText2;
        this.duration = atomText3;
        this.leftLogo = atomImage;
        this.liveBadge = liveBadgeBinding;
        this.loadingSpinner = progressBar;
        this.firstCtaButton = atomButton;
        this.overlayImage = atomImage2;
        this.secondCtaButton = atomButton2;
        this.rightLogo = atomImage3;
        this.secondaryTitle = atomText4;
        this.subscriptionMessage = atomText5;
        this.subtitleUpgradeError = atomText6;
        this.title = atomText7;
        this.titleUpgradeError = atomText8;
        this.topLogo = atomImage4;
        this.travellingAbroadMessage = atomText9;
        this.upgradeErrorGroup = group2;
        this.upgradeUrl = atomText10;
    }

    @NonNull
    public static PlayerEventDetailsOverlayViewTvBinding bind(@NonNull View view) {
        // id is overwritten before every lookup and read only by the final throw, so the exception
        // names the first child that could not be found. For example, with category,
        // contentDescriptorView and ctaButtonGroup present but no description, the message carries
        // the description id.
        int id = R.id.category;
        AtomText category = ViewBindings.findChildViewById(view, id);
        if (category != null) {
            id = R.id.contentDescriptorView;
            ContentDescriptorViewInterop contentDescriptor = ViewBindings.findChildViewById(view, id);
            // The ContentDescriptorViewInterop child is matched under contentDescriptorView, an id
            // that differs from its field name contentDescriptor. Renaming either side must keep
            // that mapping.
            if (contentDescriptor != null) {
                id = R.id.ctaButtonGroup;
                Group ctaButtonGroup = ViewBindings.findChildViewById(view, id);
                if (ctaButtonGroup != null) {
                    id = R.id.description;
                    AtomText description = ViewBindings.findChildViewById(view, id);
                    if (description != null) {
                        id = R.id.duration;
                        AtomText duration = ViewBindings.findChildViewById(view, id);
                        if (duration != null) {
                            id = R.id.imageBackground;
                            // imageBackground is looked up only as a plain View. bind still
                            // requires it, so a layout without it fails even though its class does
                            // not matter.
                            View imageView2 = ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = R.id.leftLogo;
                                AtomImage leftLogo = ViewBindings.findChildViewById(view, id);
                                if (leftLogo != null) {
                                    id = R.id.live_badge_layout;
                                    // The live badge root is found as a plain View and passed to
                                    // LiveBadgeBinding.bind before the lookups below continue. Any
                                    // exception from that call propagates out of this method, so
                                    // the spinner and later children are not examined.
                                    View liveBadgeLayout = ViewBindings.findChildViewById(view, id);
                                    if (liveBadgeLayout != null) {
                                        LiveBadgeBinding liveBadgeBinding = LiveBadgeBinding.bind(liveBadgeLayout);
                                        id = R.id.loadingSpinner;
                                        // The spinner is bound as a plain ProgressBar, so any
                                        // ProgressBar subclass in the layout is accepted.
                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = R.id.overlayFirstCTAButton;
                                            // The two CTA buttons are looked up under
                                            // overlayFirstCTAButton and overlaySecondCTAButton but
                                            // stored as firstCtaButton and secondCtaButton.
                                            AtomButton firstCTAButton = ViewBindings.findChildViewById(view, id);
                                            if (firstCTAButton != null) {
                                                id = R.id.overlayImage;
                                                // It is named overlayImageView locally but stored in
                                                // the overlayImage field. It is the twelfth
                                                // constructor argument and sits between the two CTA
                                                // buttons, matching this lookup position.
                                                AtomImage overlayImageView = ViewBindings.findChildViewById(view, id);
                                                if (overlayImageView != null) {
                                                    id = R.id.overlaySecondCTAButton;
                                                    AtomButton secondCTAButton = ViewBindings.findChildViewById(view, id);
                                                    if (secondCTAButton != null) {
                                                        id = R.id.rightLogo;
                                                        AtomImage rightLogo = ViewBindings.findChildViewById(view, id);
                                                        if (rightLogo != null) {
                                                            id = R.id.secondaryTitle;
                                                            // secondaryText is only a local name; it is passed
                                                            // as the fifteenth argument and stored in
                                                            // secondaryTitle.
                                                            AtomText secondaryText = ViewBindings.findChildViewById(view, id);
                                                            if (secondaryText != null) {
                                                                id = R.id.subscriptionMessage;
                                                                AtomText subscriptionMessage = ViewBindings.findChildViewById(view, id);
                                                                if (subscriptionMessage != null) {
                                                                    id = R.id.subtitleUpgradeError;
                                                                    AtomText subtitleUpgradeError = ViewBindings.findChildViewById(view, id);
                                                                    if (subtitleUpgradeError != null) {
                                                                        // The title id is taken from com.veltavo.discoveryplus.androidtv.R while
                                                                        // every other id here comes from the app's R.
                                                                        id = com.veltavo.discoveryplus.androidtv.R.id.title;
                                                                        // mainText is the view that ends up in the title
                                                                        // field.
                                                                        AtomText mainText = ViewBindings.findChildViewById(view, id);
                                                                        if (mainText != null) {
                                                                            id = R.id.titleUpgradeError;
                                                                            AtomText titleUpgradeError = ViewBindings.findChildViewById(view, id);
                                                                            if (titleUpgradeError != null) {
                                                                                id = R.id.topLogo;
                                                                                // topLogo is the third AtomImage logo after leftLogo
                                                                                // and rightLogo, and all three are required.
                                                                                AtomImage topLogo = ViewBindings.findChildViewById(view, id);
                                                                                if (topLogo != null) {
                                                                                    id = R.id.travellingAbroadMessage;
                                                                                    AtomText travellingAbroadMessage = ViewBindings.findChildViewById(view, id);
                                                                                    if (travellingAbroadMessage != null) {
                                                                                        id = R.id.upgradeErrorGroup;
                                                                                        // Groups are looked up like any other child, so the
                                                                                        // Group itself must be a descendant under its id.
                                                                                        // The views it references are not checked by this
                                                                                        // method.
                                                                                        Group upgradeErrorGroup = ViewBindings.findChildViewById(view, id);
                                                                                        if (upgradeErrorGroup != null) {
                                                                                            id = R.id.upgradeUrl;
                                                                                            // upgradeUrl is the last lookup, so it is reported
                                                                                            // only when every earlier child exists.
                                                                                            AtomText upgradeUrl = ViewBindings.findChildViewById(view, id);
                                                                                            if (upgradeUrl != null) {
                                                                                                // This is reached only after all twenty-two lookups
                                                                                                // and the live badge bind succeed. The root cast is
                                                                                                // the last step, so a root of another class that
                                                                                                // holds every child fails here with
                                                                                                // ClassCastException rather than the missing-view
                                                                                                // error.
                                                                                                return new PlayerEventDetailsOverlayViewTvBinding(
                                                                                                    (ConstraintLayout) view,
                                                                                                    category,
                                                                                                    contentDescriptor,
                                                                                                    ctaButtonGroup,
                                                                                                    description,
                                                                                                    duration,
                                                                                                    imageView2,
                                                                                                    leftLogo,
                                                                                                    liveBadgeBinding,
                                                                                                    progressBar,
                                                                                                    firstCTAButton,
                                                                                                    overlayImageView,
                                                                                                    secondCTAButton,
                                                                                                    rightLogo,
                                                                                                    secondaryText,
                                                                                                    subscriptionMessage,
                                                                                                    subtitleUpgradeError,
                                                                                                    mainText,
                                                                                                    titleUpgradeError,
                                                                                                    topLogo,
                                                                                                    travellingAbroadMessage,
                                                                                                    upgradeErrorGroup,
                                                                                                    upgradeUrl);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. String.concat builds the same message the
        // other bindings form with +, and getResourceName resolves the numeric id to its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PlayerEventDetailsOverlayViewTvBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate only for layout parameters, because attachToParent is
        // false there. parent is @Nullable, but when attachToParent is true it must be non-null or
        // addView throws NullPointerException.
        View view = layoutInflater.inflate(R.layout.player_event_details_overlay_view_tv, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the optional attach, so with attachToParent true a missing child throws
        // after the view is already inside parent.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, the same object that inflate attached to parent when
        // requested.
        return rootView;
    }
}
