/*
 * Gives typed access to the views of the inline hero banner layout: action buttons, banner images,
 * logos, title and detail texts, rating, availability and UHD badge views. inflate creates the
 * layout under the given parent without attaching it, optionally adds it, and hands it to bind,
 * which resolves twenty-two children by ID in a fixed order. bind throws as soon as one child is
 * absent, naming it, so the layout and this chain must list the same IDs. Layout helpers such as
 * the barriers and the spacer are required by bind but are not exposed as fields.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.atom.AtomImage;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class InlineHeroBannerBinding implements ViewBinding {
    /**
     * Both buttons are typed as Button, so the views at btnHeroAction and btnMyList must be a
     * Button or a subclass, or the cast in bind throws.
     */
    public final Button btnHeroAction;
    public final Button btnMyList;
    /**
     * containerHero is a ConstraintLayout found inside the root by ID, distinct from rootView,
     * which is the root view passed to bind.
     */
    public final ConstraintLayout containerHero;
    public final TextView contentAvailability;
    public final AppCompatImageWithAlphaView contentAvailabilityIcon;
    /**
     * Resolved as a plain View, so any view type carrying the heroGradientView ID satisfies the
     * lookup.
     */
    public final View heroGradientView;
    public final AtomImage imageHeroBanner;
    public final AtomWithAlphaImage imageShowLogo;
    public final AtomImage imageTileHeroBanner;
    public final AtomWithAlphaImage networkLogo;
    public final ProgressBar progressHomeVideo;
    public final ConstraintLayout rootView;
    public final AtomText textHeroDescription;
    public final AtomText textHeroDetail;
    public final AtomText textHeroTitle;
    public final AtomText textSecondaryTitle;
    public final ContentRatingView tvRating;
    public final AtomWithAlphaImage uhdBadge;
    public final AtomText uhdBadgeFallback;

    /**
     * Parameters line up positionally with bind's final call: the first and seventh both receive
     * the root, while the three barriers, the spacer and the seventh argument are accepted without
     * being stored.
     */
    public InlineHeroBannerBinding(ConstraintLayout constraintLayout, Barrier barrier, Button button, Button button2, ConstraintLayout constraintLayout2, View view, ConstraintLayout constraintLayout3, AtomImage atomImage, AtomWithAlphaImage atomWithAlphaImage, AtomImage atomImage2, AtomWithAlphaImage atomWithAlphaImage2, ProgressBar progressBar, Barrier barrier2, Barrier barrier3, Space space, AtomText atomText, AtomText atomText2, AtomText atomText3, AtomText atomText4, TextView textView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, ContentRatingView contentRatingView, AtomWithAlphaImage atomWithAlphaImage3, AtomText atomText5) {
        this.rootView = constraintLayout;
        this.btnHeroAction = button;
        this.btnMyList = button2;
        this.containerHero = constraintLayout2;
        this.heroGradientView = view;
        this.imageHeroBanner = atomImage;
        this.imageShowLogo = atomWithAlphaImage;
        this.imageTileHeroBanner = atomImage2;
        this.networkLogo = atomWithAlphaImage2;
        this.progressHomeVideo = progressBar;
        this.textHeroDescription = atomText;
        this.textHeroDetail = atomText2;
        this.textHeroTitle = atomText3;
        this.textSecondaryTitle = atomText4;
        this.contentAvailability = textView;
        this.contentAvailabilityIcon = appCompatImageWithAlphaView;
        this.tvRating = contentRatingView;
        this.uhdBadge = atomWithAlphaImage3;
        this.uhdBadgeFallback = atomText5;
    }

    /**
     * The parent is passed with attachToRoot false so it only supplies layout params; with true,
     * inflate would return the parent rather than the banner, which bind could not use. When
     * attachToParent is true the parent must be non-null, since addView is called on it.
     */
    public static InlineHeroBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_inline_hero_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static InlineHeroBannerBinding bind(View view) {
        // Before each lookup id is set to the ID being sought, so the throw at the end names the
        // first missing child; if tv_rating is absent, every earlier view was found and the
        // message names tv_rating.
        int id = R.id.barrierShowTitleAndLogo;
        // The barrier is only checked for presence; bind needs it to succeed but the binding keeps
        // no field for it.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrierShowTitleAndLogo);
        if (barrier != null) {
            id = R.id.btnHeroAction;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnHeroAction);
            if (button != null) {
                id = R.id.btnMyList;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnMyList);
                if (button2 != null) {
                    id = R.id.containerHero;
                    // This is the inner hero container, not the root; a layout that drops or
                    // renames it fails here with containerHero in the message.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.containerHero);
                    if (constraintLayout != null) {
                        id = R.id.heroGradientView;
                        View heroGradient = ViewBindings.findChildViewById(view, R.id.heroGradientView);
                        if (heroGradient != null) {
                            // The root cast happens only after the first five lookups pass, so a
                            // root of another type gets past them and then fails here with
                            // ClassCastException instead of the missing-view message.
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                            id = R.id.imageHeroBanner;
                            AtomImage atomImage = (AtomImage) ViewBindings.findChildViewById(view, R.id.imageHeroBanner);
                            if (atomImage != null) {
                                id = R.id.imageShowLogo;
                                AtomWithAlphaImage atomWithAlphaImage = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.imageShowLogo);
                                if (atomWithAlphaImage != null) {
                                    id = R.id.imageTileHeroBanner;
                                    AtomImage atomImage2 = (AtomImage) ViewBindings.findChildViewById(view, R.id.imageTileHeroBanner);
                                    if (atomImage2 != null) {
                                        id = R.id.networkLogo;
                                        AtomWithAlphaImage atomWithAlphaImage2 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.networkLogo);
                                        if (atomWithAlphaImage2 != null) {
                                            id = R.id.progressHomeVideo;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressHomeVideo);
                                            if (progressBar != null) {
                                                // Both rating barriers and the spacer below must
                                                // exist in the layout for bind to succeed, even
                                                // though the binding keeps no reference to them;
                                                // deleting one from the layout makes bind throw at
                                                // runtime.
                                                id = R.id.ratingBarrierBottom;
                                                Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, R.id.ratingBarrierBottom);
                                                if (barrier2 != null) {
                                                    id = R.id.ratingBarrierTop;
                                                    Barrier barrier3 = (Barrier) ViewBindings.findChildViewById(view, R.id.ratingBarrierTop);
                                                    if (barrier3 != null) {
                                                        id = R.id.spacerView;
                                                        Space space = (Space) ViewBindings.findChildViewById(view, R.id.spacerView);
                                                        if (space != null) {
                                                            id = R.id.textHeroDescription;
                                                            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.textHeroDescription);
                                                            if (atomText != null) {
                                                                id = R.id.textHeroDetail;
                                                                AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.textHeroDetail);
                                                                if (atomText2 != null) {
                                                                    id = R.id.textHeroTitle;
                                                                    AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.textHeroTitle);
                                                                    if (atomText3 != null) {
                                                                        id = R.id.textSecondaryTitle;
                                                                        AtomText atomText4 = (AtomText) ViewBindings.findChildViewById(view, R.id.textSecondaryTitle);
                                                                        if (atomText4 != null) {
                                                                            id = R.id.tv_contentAvailability;
                                                                            // tv_contentAvailability is looked up as a plain
                                                                            // TextView, so any TextView subclass fits there; a
                                                                            // view of another type with this ID throws
                                                                            // ClassCastException instead.
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_contentAvailability);
                                                                            if (textView != null) {
                                                                                id = R.id.tv_contentAvailabilityIcon;
                                                                                AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.tv_contentAvailabilityIcon);
                                                                                if (appCompatImageWithAlphaView != null) {
                                                                                    id = R.id.tv_rating;
                                                                                    ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.tv_rating);
                                                                                    if (contentRatingView != null) {
                                                                                        id = R.id.uhd_badge;
                                                                                        // The UHD badge image and its fallback text are both
                                                                                        // required; bind resolves each on its own and makes
                                                                                        // no choice between them.
                                                                                        AtomWithAlphaImage atomWithAlphaImage3 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhd_badge);
                                                                                        if (atomWithAlphaImage3 != null) {
                                                                                            id = R.id.uhd_badge_fallback;
                                                                                            AtomText atomText5 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhd_badge_fallback);
                                                                                            if (atomText5 != null) {
                                                                                                // Reached only when all twenty-two lookups succeed;
                                                                                                // constraintLayout2, the root, fills both the first
                                                                                                // and seventh parameters, while constraintLayout,
                                                                                                // the inner container, becomes containerHero.
                                                                                                return new InlineHeroBannerBinding(constraintLayout2, barrier, button, button2, constraintLayout, heroGradient, constraintLayout2, atomImage, atomWithAlphaImage, atomImage2, atomWithAlphaImage2, progressBar, barrier2, barrier3, space, atomText, atomText2, atomText3, atomText4, textView, appCompatImageWithAlphaView, contentRatingView, atomWithAlphaImage3, atomText5);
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
        // Any failed check jumps here with id still holding the missing view's ID, and
        // getResourceName turns it into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
