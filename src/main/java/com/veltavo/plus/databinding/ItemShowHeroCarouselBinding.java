/*
 * Connects one hero carousel item layout to code. bind finds twenty-nine required children under a
 * ConstraintLayout root and passes them to the constructor, and the constructor keeps them as
 * public final fields. inflate creates the layout, optionally attaches it to a parent, and always
 * ends in bind, so both ways of making a binding run the same checks. If a child is missing,
 * binding stops at the first one in lookup order with an exception that names its ID. The root is
 * stored twice, once in rootView, which getRoot returns, and once in rootLayout.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.atom.AtomImage;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class ItemShowHeroCarouselBinding implements ViewBinding {
    /**
     * Bound from R.id.btnAction. Several fields here are named differently from their layout IDs,
     * so find a view in the layout by the ID used in bind, not by the field name.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button addShowButton;
    /**
     * A ConstraintLayout Barrier sits at the outer edge of whichever referenced view reaches
     * furthest, so views constrained to it move when those views change size or visibility.
     */
    @NonNull
    public final Barrier barrierShowTitleAndLogo;
    /**
     * Bound from R.id.viewGroupContentAvailability. A ConstraintLayout Group applies its own
     * visibility to every view it references, so setting visibility on this one field shows or
     * hides that whole set together.
     */
    @NonNull
    public final Group contentAvailabilityGroup;
    /**
     * Bound from R.id.gradient_show_detail as a plain View, because bind only needs its presence
     * and position, not a more specific type.
     */
    @NonNull
    public final View gradientViewShowDetail;
    @NonNull
    public final AtomWithAlphaImage iconNetwork;
    @NonNull
    public final AtomImage imageNetworkHeroBanner;
    @NonNull
    public final AtomImage imageStandard;
    @NonNull
    public final AtomWithAlphaImage imageViewShowLogo;
    // the root view, also exposed as its own field
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The same object as rootLayout, because bind passes the single cast root for both parameters.
     * A change made through either field therefore affects the same view.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Bound from R.id.viewGroupStandardHero. Like the other Groups, it controls the visibility of
     * its referenced views as one unit.
     */
    @NonNull
    public final Group standardHeroGroup;
    /**
     * Bound from R.id.networkHeroGradientView. Like gradientViewShowDetail, it is kept as a plain
     * View.
     */
    @NonNull
    public final View networkHeroGradientView;
    @NonNull
    public final ProgressBar progressShow;
    @NonNull
    public final AtomWithAlphaImage taxonomyLogo;
    @NonNull
    public final AtomText taxonomyTitle;
    @NonNull
    public final TextView tvContentAvailability;
    @NonNull
    public final AppCompatImageWithAlphaView tvContentAvailabilityIcon;
    @NonNull
    public final AtomText tvEpisodeInfo;
    @NonNull
    public final AtomText tvGenres;
    @NonNull
    public final ContentRatingView tvRating;
    @NonNull
    public final ContentRatingView tvResumeRating;
    @NonNull
    public final AtomText tvTitle;
    @NonNull
    public final AtomWithAlphaImage uhdBadge;
    /**
     * Bound from R.id.uhd_badge_fallback. It is a text view required next to the image badge
     * uhdBadge, so both must exist in the layout even if only one is shown at a time.
     */
    @NonNull
    public final AtomText uhdBadgeFallback;
    @NonNull
    public final AtomWithAlphaImage uhdResumeBadge;
    /**
     * Bound from R.id.uhd_resume_badge_fallback. It pairs with uhdResumeBadge in the same way
     * uhdBadgeFallback pairs with uhdBadge.
     */
    @NonNull
    public final AtomText uhdResumeBadgeFallback;
    /**
     * Bound from R.id.viewGroupUdhBadge. The field name and the ID differ in spelling, so search
     * the layout by the ID.
     */
    @NonNull
    public final Group uhdBadgeGroup;

    /**
     * Resolves every required child under view in one fixed order. It throws NullPointerException
     * for the first ID that is absent, or ClassCastException if a found view or the root has a
     * type other than its cast.
     */
    public static ItemShowHeroCarouselBinding bind(@NonNull View view) {
        // i is set before each lookup so the throw can name the ID that failed. For example, if
        // both barrierShowTitleAndLogo and btnAction are missing, only
        // R.id.barrierShowTitleAndLogo is reported, and btnAction shows up only after the first
        // view is restored.
        int i = R.id.barrierShowTitleAndLogo;
        final Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrierShowTitleAndLogo);
        if (barrier != null) {
            // The two Barriers and the Guideline found in this chain must exist for binding to
            // succeed, just like the views that callers use.
            i = R.id.barrierUhdRatingBottom;
            final Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, R.id.barrierUhdRatingBottom);
            if (barrier2 != null) {
                i = R.id.barrierUhdRatingTop;
                final Barrier barrier3 = (Barrier) ViewBindings.findChildViewById(view, R.id.barrierUhdRatingTop);
                if (barrier3 != null) {
                    i = R.id.btnAction;
                    final Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnAction);
                    if (button != null) {
                        i = R.id.btnAddShow;
                        final Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnAddShow);
                        if (button2 != null) {
                            i = R.id.gradient_show_detail;
                            final View gradientView = ViewBindings.findChildViewById(view, R.id.gradient_show_detail);
                            if (gradientView != null) {
                                i = R.id.icon_network;
                                final AtomWithAlphaImage atomWithAlphaImage = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.icon_network);
                                if (atomWithAlphaImage != null) {
                                    i = R.id.imageNetworkHeroBanner;
                                    final AtomImage atomImage = (AtomImage) ViewBindings.findChildViewById(view, R.id.imageNetworkHeroBanner);
                                    if (atomImage != null) {
                                        i = R.id.imageStandard;
                                        final AtomImage atomImage2 = (AtomImage) ViewBindings.findChildViewById(view, R.id.imageStandard);
                                        if (atomImage2 != null) {
                                            i = R.id.image_view_show_logo;
                                            final AtomWithAlphaImage atomWithAlphaImage2 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.image_view_show_logo);
                                            if (atomWithAlphaImage2 != null) {
                                                // The root is cast here, partway through the chain.
                                                // A root that is not a ConstraintLayout fails at
                                                // this point with ClassCastException, after the ten
                                                // lookups before it have succeeded and before the
                                                // later ones run.
                                                final ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                i = R.id.networkHeroGradientView;
                                                final View heroGradientView = ViewBindings.findChildViewById(view, R.id.networkHeroGradientView);
                                                if (heroGradientView != null) {
                                                    i = R.id.progress_show;
                                                    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_show);
                                                    if (progressBar != null) {
                                                        i = R.id.startGuideline;
                                                        // A Guideline only positions other views and is
                                                        // never drawn, but if it is missing, binding still
                                                        // stops like it does for any other child.
                                                        final Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.startGuideline);
                                                        if (guideline != null) {
                                                            i = R.id.taxonomy_logo;
                                                            final AtomWithAlphaImage atomWithAlphaImage3 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.taxonomy_logo);
                                                            if (atomWithAlphaImage3 != null) {
                                                                i = R.id.taxonomy_title;
                                                                final AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.taxonomy_title);
                                                                if (atomText != null) {
                                                                    i = R.id.tv_contentAvailability;
                                                                    final TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_contentAvailability);
                                                                    if (textView != null) {
                                                                        i = R.id.tv_contentAvailabilityIcon;
                                                                        final AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.tv_contentAvailabilityIcon);
                                                                        if (appCompatImageWithAlphaView != null) {
                                                                            i = R.id.tv_episode_info;
                                                                            final AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.tv_episode_info);
                                                                            if (atomText2 != null) {
                                                                                i = R.id.tv_genres;
                                                                                final AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.tv_genres);
                                                                                if (atomText3 != null) {
                                                                                    i = R.id.tv_rating;
                                                                                    final ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.tv_rating);
                                                                                    if (contentRatingView != null) {
                                                                                        i = R.id.tv_resume_rating;
                                                                                        final ContentRatingView contentRatingView2 = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.tv_resume_rating);
                                                                                        if (contentRatingView2 != null) {
                                                                                            i = R.id.tv_title;
                                                                                            final AtomText atomText4 = (AtomText) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                                            if (atomText4 != null) {
                                                                                                i = R.id.uhdBadge;
                                                                                                // Bound from R.id.uhdBadge, the image form of the
                                                                                                // badge. Its text fallback is found next.
                                                                                                final AtomWithAlphaImage atomWithAlphaImage4 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhdBadge);
                                                                                                if (atomWithAlphaImage4 != null) {
                                                                                                    i = R.id.uhd_badge_fallback;
                                                                                                    final AtomText atomText5 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhd_badge_fallback);
                                                                                                    if (atomText5 != null) {
                                                                                                        i = R.id.uhd_resume_badge;
                                                                                                        final AtomWithAlphaImage atomWithAlphaImage5 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhd_resume_badge);
                                                                                                        if (atomWithAlphaImage5 != null) {
                                                                                                            i = R.id.uhd_resume_badge_fallback;
                                                                                                            final AtomText atomText6 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhd_resume_badge_fallback);
                                                                                                            if (atomText6 != null) {
                                                                                                                i = R.id.viewGroupContentAvailability;
                                                                                                                final Group group = (Group) ViewBindings.findChildViewById(view, R.id.viewGroupContentAvailability);
                                                                                                                if (group != null) {
                                                                                                                    i = R.id.viewGroupStandardHero;
                                                                                                                    final Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.viewGroupStandardHero);
                                                                                                                    if (group2 != null) {
                                                                                                                        i = R.id.viewGroupUdhBadge;
                                                                                                                        final Group group3 = (Group) ViewBindings.findChildViewById(view, R.id.viewGroupUdhBadge);
                                                                                                                        if (group3 != null) {
                                                                                                                            // Runs only when all twenty-nine lookups succeeded.
                                                                                                                            // constraintLayout fills both the rootView and the
                                                                                                                            // rootLayout parameters, which is why those two
                                                                                                                            // fields always refer to one view.
                                                                                                                            return new ItemShowHeroCarouselBinding(constraintLayout, barrier, barrier2, barrier3, button, button2, gradientView, atomWithAlphaImage, atomImage, atomImage2, atomWithAlphaImage2, constraintLayout, heroGradientView, progressBar, guideline, atomWithAlphaImage3, atomText, textView, appCompatImageWithAlphaView, atomText2, atomText3, contentRatingView, contentRatingView2, atomText4, atomWithAlphaImage4, atomText5, atomWithAlphaImage5, atomText6, group, group2, group3);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID held in i into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates item_show_hero_carousel with attachToRoot false, so viewGroup only supplies layout
     * params, and adds the view itself when b is true. viewGroup must be non-null when b is true.
     */
    @NonNull
    public static ItemShowHeroCarouselBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.item_show_hero_carousel, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        // bind runs after the view has been attached. If a child is missing when b is true, the
        // exception is thrown after the view has already been added to viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Called by bind with every view already resolved. It does no lookups or checks of its own, so
     * callers passing views directly must supply the right instances.
     */
    public ItemShowHeroCarouselBinding(@NonNull final ConstraintLayout rootView, @NonNull final Barrier barrierShowTitleAndLogo, @NonNull final Barrier barrierUhdRatingBottom, @NonNull final Barrier barrierUhdRatingTop, @NonNull final Button actionButton, @NonNull final Button addShowButton, @NonNull final View gradientViewShowDetail, @NonNull final AtomWithAlphaImage iconNetwork, @NonNull final AtomImage imageNetworkHeroBanner, @NonNull final AtomImage imageStandard, @NonNull final AtomWithAlphaImage imageViewShowLogo, @NonNull final ConstraintLayout rootLayout, @NonNull final View networkHeroGradientView, @NonNull final ProgressBar progressShow, @NonNull final Guideline startGuideline, @NonNull final AtomWithAlphaImage taxonomyLogo, @NonNull final AtomText taxonomyTitle, @NonNull final TextView tvContentAvailability, @NonNull final AppCompatImageWithAlphaView tvContentAvailabilityIcon, @NonNull final AtomText tvEpisodeInfo, @NonNull final AtomText tvGenres, @NonNull final ContentRatingView tvRating, @NonNull final ContentRatingView tvResumeRating, @NonNull final AtomText tvTitle, @NonNull final AtomWithAlphaImage uhdBadge, @NonNull final AtomText uhdBadgeFallback, @NonNull final AtomWithAlphaImage uhdResumeBadge, @NonNull final AtomText uhdResumeBadgeFallback, @NonNull final Group contentAvailabilityGroup, @NonNull final Group standardHeroGroup, @NonNull final Group uhdBadgeGroup) {
        this.rootView = rootView;
        this.barrierShowTitleAndLogo = barrierShowTitleAndLogo;
        this.actionButton = actionButton;
        this.addShowButton = addShowButton;
        this.gradientViewShowDetail = gradientViewShowDetail;
        this.iconNetwork = iconNetwork;
        this.imageNetworkHeroBanner = imageNetworkHeroBanner;
        this.imageStandard = imageStandard;
        this.imageViewShowLogo = imageViewShowLogo;
        this.rootLayout = rootLayout;
        this.networkHeroGradientView = networkHeroGradientView;
        this.progressShow = progressShow;
        this.taxonomyLogo = taxonomyLogo;
        this.taxonomyTitle = taxonomyTitle;
        this.tvContentAvailability = tvContentAvailability;
        this.tvContentAvailabilityIcon = tvContentAvailabilityIcon;
        this.tvEpisodeInfo = tvEpisodeInfo;
        this.tvGenres = tvGenres;
        this.tvRating = tvRating;
        this.tvResumeRating = tvResumeRating;
        this.tvTitle = tvTitle;
        this.uhdBadge = uhdBadge;
        this.uhdBadgeFallback = uhdBadgeFallback;
        this.uhdResumeBadge = uhdResumeBadge;
        this.uhdResumeBadgeFallback = uhdResumeBadgeFallback;
        this.contentAvailabilityGroup = contentAvailabilityGroup;
        this.standardHeroGroup = standardHeroGroup;
        this.uhdBadgeGroup = uhdBadgeGroup;
    }
}
