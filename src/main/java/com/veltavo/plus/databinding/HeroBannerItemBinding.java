/*
 * Binds the item_hero_banner layout to typed fields for the children the code keeps. inflate
 * builds the layout and passes its root to bind, which walks 39 required child ids in a fixed
 * order; each lookup runs only if the one before succeeded. At the first absent id, bind stops and
 * throws a NullPointerException naming that id. The found views go to the constructor by position.
 * It stores most of them, keeps the root under two fields, and drops six lookups that only have to
 * be present.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.common.ui.main.components.interop.ContentDescriptorViewInterop;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.atom.AtomImage;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

/**
 * Holds fixed references only: every field is a public final assigned once by the constructor, and
 * no method changes them afterwards.
 */
public final class HeroBannerItemBinding implements ViewBinding {
    /**
     * Receives the same object as heroBannerLayout when built through bind; getRoot returns this
     * field.
     */
    public final ConstraintLayout root;
    public final Button btnHeroAction;
    public final Button btnMyList;
    public final AtomImage clockIcon;
    /**
     * Looked up under container_hero. Several layout ids use underscores where the fields use
     * camel case, so search the layout by the id in bind, not by the field name.
     */
    public final ConstraintLayout containerHero;
    public final ContentDescriptorViewInterop contentDescriptorView;
    /**
     * An androidx Group looked up under cta_button_container. It is a ConstraintLayout helper that
     * refers to other children by id; it is not their parent in the view tree.
     */
    public final Group ctaButtonContainer;
    /**
     * Looked up under episode_meta_data_container; a second ConstraintLayout found among the
     * root's descendants.
     */
    public final ConstraintLayout episodeMetaDataContainer;
    /**
     * Looked up under episode_tv_rating. It is one of three ContentRatingView fields, with
     * tvRating and tvRatingInteractiveHero, so swapping their positions in the constructor call
     * would still compile.
     */
    public final ContentRatingView episodeTvRating;
    public final ImageView heroBottomGradientView;
    /**
     * Declared as a plain View, so bind applies no cast and accepts any view type under
     * heroGradientView; tileHeroGradientView is handled the same way.
     */
    public final View heroGradientView;
    // The root layout, exposed once more under its own field
    public final ConstraintLayout heroBannerLayout;
    public final AtomImage imageHeroBanner;
    public final AtomWithAlphaImage imageShowLogo;
    public final AtomImage imageTileHeroBanner;
    public final CardLabelView liveBadge;
    public final AtomWithAlphaImage networkLogo;
    public final CardLabelView packageAvailabilityBadge;
    public final ProgressBar progressHomeVideo;
    /**
     * The only Barrier kept as a field. The other four barriers that bind requires are passed to
     * the constructor and dropped.
     */
    public final Barrier ratingBarrier;
    public final AtomText textHeroDescription;
    public final AtomText textHeroTitle;
    public final AtomText textSecondaryTitle;
    public final View tileHeroGradientView;
    public final AtomText timestamp;
    /**
     * Looked up under tv_contentAvailability; tvContentAvailabilityIcon comes from
     * tv_contentAvailabilityIcon.
     */
    public final TextView tvContentAvailability;
    public final AppCompatImageWithAlphaView tvContentAvailabilityIcon;
    /**
     * Looked up under tv_rating; tvRatingInteractiveHero comes from tv_rating_interactive_hero.
     */
    public final ContentRatingView tvRating;
    public final ContentRatingView tvRatingInteractiveHero;
    /**
     * The uhd fields map to the ids uhd_badge, uhd_badge_fallback, uhd_badge_interactive_hero,
     * uhd_badge_fallback_interactive_hero, uhd_resume_badge and uhd_resume_badge_fallback, in that
     * lookup order.
     */
    public final AtomWithAlphaImage uhdBadge;
    public final AtomText uhdBadgeFallback;
    public final AtomText uhdBadgeFallbackInteractiveHero;
    public final AtomWithAlphaImage uhdBadgeInteractiveHero;
    public final AtomWithAlphaImage uhdResumeBadge;
    public final AtomText uhdResumeBadgeFallback;

    /**
     * Parameters follow the order of the lookups in bind, except that heroBannerLayout sits
     * between heroGradientView and imageHeroBanner. barrierShowTitleAndLogo,
     * interactiveUhdTopBarrier, metaBarrier, ratingBarrierVertical, spacerView and textHeroDetail
     * are accepted but never assigned, so they exist only as required views during bind.
     */
    public HeroBannerItemBinding(ConstraintLayout root, Barrier barrierShowTitleAndLogo, Button btnHeroAction,
            Button btnMyList, AtomImage clockIcon, ConstraintLayout containerHero,
            ContentDescriptorViewInterop contentDescriptorView, Group ctaButtonContainer,
            ConstraintLayout episodeMetaDataContainer, ContentRatingView episodeTvRating,
            ImageView heroBottomGradientView, View heroGradientView, ConstraintLayout heroBannerLayout,
            AtomImage imageHeroBanner, AtomWithAlphaImage imageShowLogo, AtomImage imageTileHeroBanner,
            Barrier interactiveUhdTopBarrier, CardLabelView liveBadge, Barrier metaBarrier,
            AtomWithAlphaImage networkLogo, CardLabelView packageAvailabilityBadge, ProgressBar progressHomeVideo,
            Barrier ratingBarrier, Barrier ratingBarrierVertical, Space spacerView, AtomText textHeroDescription,
            AtomText textHeroDetail, AtomText textHeroTitle, AtomText textSecondaryTitle, View tileHeroGradientView,
            AtomText timestamp, TextView tvContentAvailability,
            AppCompatImageWithAlphaView tvContentAvailabilityIcon, ContentRatingView tvRating,
            ContentRatingView tvRatingInteractiveHero, AtomWithAlphaImage uhdBadge, AtomText uhdBadgeFallback,
            AtomText uhdBadgeFallbackInteractiveHero, AtomWithAlphaImage uhdBadgeInteractiveHero,
            AtomWithAlphaImage uhdResumeBadge, AtomText uhdResumeBadgeFallback) {
        // bind passes the same cast root for both root and heroBannerLayout, so on that path the
        // two fields refer to one object.
        this.root = root;
        this.btnHeroAction = btnHeroAction;
        this.btnMyList = btnMyList;
        this.clockIcon = clockIcon;
        this.containerHero = containerHero;
        this.contentDescriptorView = contentDescriptorView;
        this.ctaButtonContainer = ctaButtonContainer;
        this.episodeMetaDataContainer = episodeMetaDataContainer;
        this.episodeTvRating = episodeTvRating;
        this.heroBottomGradientView = heroBottomGradientView;
        this.heroGradientView = heroGradientView;
        this.heroBannerLayout = heroBannerLayout;
        this.imageHeroBanner = imageHeroBanner;
        this.imageShowLogo = imageShowLogo;
        this.imageTileHeroBanner = imageTileHeroBanner;
        this.liveBadge = liveBadge;
        this.networkLogo = networkLogo;
        this.packageAvailabilityBadge = packageAvailabilityBadge;
        this.progressHomeVideo = progressHomeVideo;
        this.ratingBarrier = ratingBarrier;
        this.textHeroDescription = textHeroDescription;
        this.textHeroTitle = textHeroTitle;
        this.textSecondaryTitle = textSecondaryTitle;
        this.tileHeroGradientView = tileHeroGradientView;
        this.timestamp = timestamp;
        this.tvContentAvailability = tvContentAvailability;
        this.tvContentAvailabilityIcon = tvContentAvailabilityIcon;
        this.tvRating = tvRating;
        this.tvRatingInteractiveHero = tvRatingInteractiveHero;
        this.uhdBadge = uhdBadge;
        this.uhdBadgeFallback = uhdBadgeFallback;
        this.uhdBadgeFallbackInteractiveHero = uhdBadgeFallbackInteractiveHero;
        this.uhdBadgeInteractiveHero = uhdBadgeInteractiveHero;
        this.uhdResumeBadge = uhdResumeBadge;
        this.uhdResumeBadgeFallback = uhdResumeBadgeFallback;
    }

    /**
     * Expects view to be the inflated item_hero_banner root. It returns a binding only when all 39
     * ids resolve; otherwise it throws NullPointerException. A root that is not a ConstraintLayout
     * raises ClassCastException, but only after the first eleven lookups have succeeded.
     */
    public static HeroBannerItemBinding bind(View view) {
        // i is overwritten before every lookup, so the single throw at the end can name whichever
        // id failed without needing a separate message per branch.
        int i = R.id.barrierShowTitleAndLogo;
        // ViewBindings.findChildViewById searches the descendants of view for the id and returns
        // null when nothing matches. A null sends control past all the nested blocks to the final
        // throw.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrierShowTitleAndLogo);
        if (barrier != null) {
            i = R.id.btnHeroAction;
            // The two Buttons differ only by position: button goes to btnHeroAction and button2,
            // found next, goes to btnMyList.
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnHeroAction);
            if (button != null) {
                i = R.id.btnMyList;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnMyList);
                if (button2 != null) {
                    i = R.id.clockIcon;
                    // Named atomImage2 although it is the first AtomImage found. It becomes
                    // clockIcon, while atomImage3 becomes imageHeroBanner and atomImage becomes
                    // imageTileHeroBanner, so the local numbering does not follow lookup order.
                    AtomImage atomImage2 = (AtomImage) ViewBindings.findChildViewById(view, R.id.clockIcon);
                    if (atomImage2 != null) {
                        i = R.id.container_hero;
                        // The first of two nested ConstraintLayouts. This one becomes
                        // containerHero; constraintLayout2 from episode_meta_data_container
                        // becomes episodeMetaDataContainer.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_hero);
                        if (constraintLayout != null) {
                            i = R.id.contentDescriptorView;
                            ContentDescriptorViewInterop contentDescriptorViewInterop = (ContentDescriptorViewInterop) ViewBindings.findChildViewById(view, R.id.contentDescriptorView);
                            if (contentDescriptorViewInterop != null) {
                                i = R.id.cta_button_container;
                                // Cast to the androidx Group type. A view of another type under
                                // cta_button_container raises ClassCastException rather than the
                                // missing-view error.
                                Group group = (Group) ViewBindings.findChildViewById(view, R.id.cta_button_container);
                                if (group != null) {
                                    i = R.id.episode_meta_data_container;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.episode_meta_data_container);
                                    if (constraintLayout2 != null) {
                                        i = R.id.episode_tv_rating;
                                        ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.episode_tv_rating);
                                        if (contentRatingView != null) {
                                            i = R.id.heroBottomGradientView;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.heroBottomGradientView);
                                            if (imageView != null) {
                                                i = R.id.heroGradientView;
                                                // No cast here because the field type is View; the
                                                // only requirement is that some view carries this
                                                // id.
                                                View gradientView = ViewBindings.findChildViewById(view, R.id.heroGradientView);
                                                if (gradientView != null) {
                                                    // The root is cast only at this point, between the
                                                    // heroGradientView and imageHeroBanner lookups. It
                                                    // is later passed twice to the constructor, as root
                                                    // and as heroBannerLayout.
                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                                    i = R.id.imageHeroBanner;
                                                    AtomImage atomImage3 = (AtomImage) ViewBindings.findChildViewById(view, R.id.imageHeroBanner);
                                                    if (atomImage3 != null) {
                                                        i = R.id.imageShowLogo;
                                                        // The first of five AtomWithAlphaImage lookups. In
                                                        // order they become imageShowLogo, networkLogo,
                                                        // uhdBadge, uhdBadgeInteractiveHero and
                                                        // uhdResumeBadge.
                                                        AtomWithAlphaImage atomWithAlphaImage = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.imageShowLogo);
                                                        if (atomWithAlphaImage != null) {
                                                            i = R.id.imageTileHeroBanner;
                                                            AtomImage atomImage = (AtomImage) ViewBindings.findChildViewById(view, R.id.imageTileHeroBanner);
                                                            if (atomImage != null) {
                                                                i = R.id.interactiveUhdTopBarrier;
                                                                // A dropped Barrier still decides success. If
                                                                // interactiveUhdTopBarrier is absent, bind throws
                                                                // naming it, even though no field would hold it.
                                                                Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, R.id.interactiveUhdTopBarrier);
                                                                if (barrier2 != null) {
                                                                    i = R.id.liveBadge;
                                                                    // The first of two CardLabelView lookups.
                                                                    // cardLabelView becomes liveBadge and cardLabelView2
                                                                    // becomes packageAvailabilityBadge.
                                                                    CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, R.id.liveBadge);
                                                                    if (cardLabelView != null) {
                                                                        i = R.id.metaBarrier;
                                                                        Barrier barrier3 = (Barrier) ViewBindings.findChildViewById(view, R.id.metaBarrier);
                                                                        if (barrier3 != null) {
                                                                            i = R.id.networkLogo;
                                                                            AtomWithAlphaImage atomWithAlphaImage2 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.networkLogo);
                                                                            if (atomWithAlphaImage2 != null) {
                                                                                i = R.id.packageAvailabilityBadge;
                                                                                CardLabelView cardLabelView2 = (CardLabelView) ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                                                                                if (cardLabelView2 != null) {
                                                                                    i = R.id.progressHomeVideo;
                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressHomeVideo);
                                                                                    if (progressBar != null) {
                                                                                        i = R.id.ratingBarrier;
                                                                                        // Of the two rating barriers, only this one is
                                                                                        // stored. The next one, ratingBarrierVertical, is
                                                                                        // required and then dropped by the constructor.
                                                                                        Barrier barrier4 = (Barrier) ViewBindings.findChildViewById(view, R.id.ratingBarrier);
                                                                                        if (barrier4 != null) {
                                                                                            i = R.id.ratingBarrierVertical;
                                                                                            Barrier barrier5 = (Barrier) ViewBindings.findChildViewById(view, R.id.ratingBarrierVertical);
                                                                                            if (barrier5 != null) {
                                                                                                i = R.id.spacerView;
                                                                                                // Must be an android.widget.Space under spacerView.
                                                                                                // It is checked here and then discarded by the
                                                                                                // constructor.
                                                                                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.spacerView);
                                                                                                if (space != null) {
                                                                                                    i = R.id.textHeroDescription;
                                                                                                    AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.textHeroDescription);
                                                                                                    if (atomText != null) {
                                                                                                        i = R.id.textHeroDetail;
                                                                                                        // textHeroDetail is required but not stored. Code
                                                                                                        // that needs this view has to find it again from
                                                                                                        // root by R.id.textHeroDetail.
                                                                                                        AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.textHeroDetail);
                                                                                                        if (atomText2 != null) {
                                                                                                            i = R.id.textHeroTitle;
                                                                                                            AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.textHeroTitle);
                                                                                                            if (atomText3 != null) {
                                                                                                                i = R.id.textSecondaryTitle;
                                                                                                                AtomText atomText4 = (AtomText) ViewBindings.findChildViewById(view, R.id.textSecondaryTitle);
                                                                                                                if (atomText4 != null) {
                                                                                                                    i = R.id.tileHeroGradientView;
                                                                                                                    View tileGradientView = ViewBindings.findChildViewById(view, R.id.tileHeroGradientView);
                                                                                                                    if (tileGradientView != null) {
                                                                                                                        i = R.id.timestamp;
                                                                                                                        // Example: if every id up to tileHeroGradientView
                                                                                                                        // resolves but timestamp does not, i equals
                                                                                                                        // R.id.timestamp when control reaches the throw, and
                                                                                                                        // the message ends with that id's resource name.
                                                                                                                        AtomText atomText5 = (AtomText) ViewBindings.findChildViewById(view, R.id.timestamp);
                                                                                                                        if (atomText5 != null) {
                                                                                                                            i = R.id.tv_contentAvailability;
                                                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_contentAvailability);
                                                                                                                            if (textView != null) {
                                                                                                                                i = R.id.tv_contentAvailabilityIcon;
                                                                                                                                // The cast targets AppCompatImageWithAlphaView, so a
                                                                                                                                // plain ImageView under tv_contentAvailabilityIcon
                                                                                                                                // raises ClassCastException.
                                                                                                                                AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.tv_contentAvailabilityIcon);
                                                                                                                                if (appCompatImageWithAlphaView != null) {
                                                                                                                                    i = R.id.tv_rating;
                                                                                                                                    ContentRatingView contentRatingView2 = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.tv_rating);
                                                                                                                                    if (contentRatingView2 != null) {
                                                                                                                                        i = R.id.tv_rating_interactive_hero;
                                                                                                                                        ContentRatingView contentRatingView3 = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.tv_rating_interactive_hero);
                                                                                                                                        if (contentRatingView3 != null) {
                                                                                                                                            i = R.id.uhd_badge;
                                                                                                                                            AtomWithAlphaImage atomWithAlphaImage3 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhd_badge);
                                                                                                                                            if (atomWithAlphaImage3 != null) {
                                                                                                                                                i = R.id.uhd_badge_fallback;
                                                                                                                                                // atomText7 is found before atomText6 yet goes to
                                                                                                                                                // uhdBadgeFallback, while atomText6 from the final
                                                                                                                                                // lookup goes to uhdResumeBadgeFallback.
                                                                                                                                                AtomText atomText7 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhd_badge_fallback);
                                                                                                                                                if (atomText7 != null) {
                                                                                                                                                    i = R.id.uhd_badge_fallback_interactive_hero;
                                                                                                                                                    AtomText atomText8 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhd_badge_fallback_interactive_hero);
                                                                                                                                                    if (atomText8 != null) {
                                                                                                                                                        i = R.id.uhd_badge_interactive_hero;
                                                                                                                                                        AtomWithAlphaImage atomWithAlphaImage4 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhd_badge_interactive_hero);
                                                                                                                                                        if (atomWithAlphaImage4 != null) {
                                                                                                                                                            i = R.id.uhd_resume_badge;
                                                                                                                                                            AtomWithAlphaImage atomWithAlphaImage5 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhd_resume_badge);
                                                                                                                                                            if (atomWithAlphaImage5 != null) {
                                                                                                                                                                i = R.id.uhd_resume_badge_fallback;
                                                                                                                                                                // The last of the 39 lookups; the binding is built
                                                                                                                                                                // only when this one resolves too.
                                                                                                                                                                AtomText atomText6 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhd_resume_badge_fallback);
                                                                                                                                                                if (atomText6 != null) {
                                                                                                                                                                    // Arguments are matched by position, and many share
                                                                                                                                                                    // a type; eight are AtomText, for example. Swapping
                                                                                                                                                                    // two of the same type still compiles but binds the
                                                                                                                                                                    // wrong views, so keep this call in step with the
                                                                                                                                                                    // constructor's parameter list.
                                                                                                                                                                    HeroBannerItemBinding heroBannerItemBinding = new HeroBannerItemBinding(constraintLayout3, barrier, button, button2, atomImage2, constraintLayout, contentDescriptorViewInterop, group, constraintLayout2, contentRatingView, imageView, gradientView, constraintLayout3, atomImage3, atomWithAlphaImage, atomImage, barrier2, cardLabelView, barrier3, atomWithAlphaImage2, cardLabelView2, progressBar, barrier4, barrier5, space, atomText, atomText2, atomText3, atomText4, tileGradientView, atomText5, textView, appCompatImageWithAlphaView, contentRatingView2, contentRatingView3, atomWithAlphaImage3, atomText7, atomText8, atomWithAlphaImage4, atomWithAlphaImage5, atomText6);
                                                                                                                                                                    return heroBannerItemBinding;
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
        // Reached from every failed branch. getResourceName turns the int id held in i into its
        // full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeroBannerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed with attach set to false, so the inflater can size the root from
        // that parent's layout params without adding it yet.
        View inflate = layoutInflater.inflate(R.layout.item_hero_banner, viewGroup, false);
        // Attaching happens after inflation through addView, so a true z needs a non-null
        // viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
