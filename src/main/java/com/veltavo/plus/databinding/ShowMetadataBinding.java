/*
 * Binds the show metadata layout. bind resolves twelve child views by ID under the given root, in
 * a fixed order: a barrier, the metadata container, the content rating, two logos, the poster
 * image, the description and title texts, the UHD badge and its fallback text, and two gradient
 * views. It passes them to the constructor, which keeps the root and ten of them as fields. The
 * root is never cast, and the first absent child ends binding with a NullPointerException naming
 * its resource.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.atom.AtomRoundedImage;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class ShowMetadataBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ContentRatingView contentRating;
    public final AtomWithAlphaImage imageBrandLogo;
    public final AtomWithAlphaImage imagePosterLogo;
    public final AtomRoundedImage posterCardImage;
    /**
     * Typed as a plain View, and bind never casts the root, so any root class can be bound.
     */
    public final View rootView;
    public final AtomText textShowDescription;
    public final AtomText textTitle;
    public final AtomWithAlphaImage uhdBadge;
    public final AtomText uhdBadgeFallback;

    /**
     * The parameter order matches the single call in bind. There are three AtomWithAlphaImage and
     * three AtomText parameters, so swapping two of the same type, such as the brand and poster
     * logos, still compiles but binds the wrong views.
     */
    public ShowMetadataBinding(View view, Barrier barrier, ConstraintLayout constraintLayout, ContentRatingView contentRatingView, AtomWithAlphaImage atomWithAlphaImage, AtomWithAlphaImage atomWithAlphaImage2, AtomRoundedImage atomRoundedImage, AtomText atomText, AtomText atomText2, AtomWithAlphaImage atomWithAlphaImage3, AtomText atomText3, View view2, View view3) {
        this.rootView = view;
        this.container = constraintLayout;
        this.contentRating = contentRatingView;
        this.imageBrandLogo = atomWithAlphaImage;
        this.imagePosterLogo = atomWithAlphaImage2;
        this.posterCardImage = atomRoundedImage;
        this.textShowDescription = atomText;
        this.textTitle = atomText2;
        this.uhdBadge = atomWithAlphaImage3;
        this.uhdBadgeFallback = atomText3;
    }

    public static ShowMetadataBinding bind(View view) {
        // i names the lookup in progress. For example, if everything through textTitle is found
        // but uhdBadge is missing, i is R.id.uhdBadge when the throw runs.
        int i = R.id.barrierShowTitleAndLogo;
        // The barrier is the first requirement, so if it is missing, the message names
        // barrierShowTitleAndLogo whatever else is absent.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrierShowTitleAndLogo);
        if (barrier != null) {
            i = R.id.container_metadata;
            // Looked up by the ID container_metadata and exposed through the field named
            // container.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_metadata);
            if (constraintLayout != null) {
                i = R.id.contentRating;
                ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.contentRating);
                if (contentRatingView != null) {
                    i = R.id.imageBrandLogo;
                    AtomWithAlphaImage atomWithAlphaImage = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.imageBrandLogo);
                    if (atomWithAlphaImage != null) {
                        i = R.id.imagePosterLogo;
                        AtomWithAlphaImage atomWithAlphaImage2 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.imagePosterLogo);
                        if (atomWithAlphaImage2 != null) {
                            i = R.id.posterCardImage;
                            AtomRoundedImage atomRoundedImage = (AtomRoundedImage) ViewBindings.findChildViewById(view, R.id.posterCardImage);
                            if (atomRoundedImage != null) {
                                i = R.id.textShowDescription;
                                AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.textShowDescription);
                                if (atomText != null) {
                                    i = R.id.textTitle;
                                    AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.textTitle);
                                    if (atomText2 != null) {
                                        i = R.id.uhdBadge;
                                        // Both the UHD badge and its fallback text are required,
                                        // so a layout that lacks either one fails to bind.
                                        AtomWithAlphaImage atomWithAlphaImage3 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhdBadge);
                                        if (atomWithAlphaImage3 != null) {
                                            i = R.id.uhdBadgeFallback;
                                            AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhdBadgeFallback);
                                            if (atomText3 != null) {
                                                i = R.id.viewMetadataGradient;
                                                // Neither gradient lookup applies a cast, so any
                                                // view class is accepted for these IDs.
                                                View metadataGradient = ViewBindings.findChildViewById(view, R.id.viewMetadataGradient);
                                                if (metadataGradient != null) {
                                                    i = R.id.viewPosterGradient;
                                                    View posterGradient = ViewBindings.findChildViewById(view, R.id.viewPosterGradient);
                                                    if (posterGradient != null) {
                                                        // Reached only after all twelve lookups have
                                                        // returned non-null views.
                                                        return new ShowMetadataBinding(view, barrier, constraintLayout, contentRatingView, atomWithAlphaImage, atomWithAlphaImage2, atomRoundedImage, atomText, atomText2, atomWithAlphaImage3, atomText3, metadataGradient, posterGradient);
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
        // getResourceName runs only on failure, turning the numeric ID in i into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
