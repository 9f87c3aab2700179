/*
 * Binds the item_detail card, a ConstraintLayout whose children show an episode's title,
 * description, date and duration, progress, badges, rating and network logo. inflate builds the
 * card without attaching it, optionally adds it to the parent, and hands it to bind. bind checks
 * twelve child IDs in a fixed order and stops at the first that is not found. It then builds the
 * binding, whose public fields let callers set content on each child without repeated lookups.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class ItemDetailBinding implements ViewBinding {
    /**
     * Bound from the child with ID badgeLabel, the first one bind checks.
     */
    public final AtomText badgeLabel;
    public final ContentRatingView contentRating;
    /**
     * Bound from the child with ID textDateDuration; episodeDescription and episodeTitle likewise
     * come from textEpisodeDescription and textEpisodeTitle.
     */
    public final AtomText dateDuration;
    public final AtomText episodeDescription;
    /**
     * Bound from the child with ID progress_episode.
     */
    public final ProgressBar episodeProgress;
    public final AtomText episodeTitle;
    public final AtomWithAlphaImage networkLogo;
    public final CardLabelView packageAvailabilityBadge;
    public final ConstraintLayout rootView;
    /**
     * Bound from uhd_badge, with uhdBadgeFallback from uhd_badge_fallback; both must exist in the
     * layout for bind to succeed.
     */
    public final AtomWithAlphaImage uhdBadge;
    public final AtomText uhdBadgeFallback;

    /**
     * Argument order follows bind's lookup order after the root. Several parameters share a type
     * (five AtomText, two AtomWithAlphaImage, three ConstraintLayout), so arguments passed in a
     * different order would still compile but bind a field to the wrong child.
     */
    public ItemDetailBinding(ConstraintLayout constraintLayout, AtomText atomText, ContentRatingView contentRatingView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AtomWithAlphaImage atomWithAlphaImage, CardLabelView cardLabelView, ProgressBar progressBar, Space space, AtomText atomText2, AtomText atomText3, AtomText atomText4, AtomWithAlphaImage atomWithAlphaImage2, AtomText atomText5) {
        this.rootView = constraintLayout;
        this.badgeLabel = atomText;
        this.contentRating = contentRatingView;
        this.networkLogo = atomWithAlphaImage;
        this.packageAvailabilityBadge = cardLabelView;
        this.episodeProgress = progressBar;
        this.dateDuration = atomText2;
        this.episodeDescription = atomText3;
        this.episodeTitle = atomText4;
        this.uhdBadge = atomWithAlphaImage2;
        this.uhdBadgeFallback = atomText5;
    }

    public static ItemDetailBinding bind(View view) {
        // i always holds the ID of the lookup in progress. When a check fails, control drops
        // through every enclosing if to the throw, which reports that ID. For example, if all
        // views up to progress_episode exist but spaceDetailCardMetadata does not, the message
        // names spaceDetailCardMetadata.
        int i = R.id.badgeLabel;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.badgeLabel);
        if (atomText != null) {
            i = R.id.contentRating;
            ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.contentRating);
            if (contentRatingView != null) {
                // The root cast sits between the contentRating and frameEpisodeLyt lookups. A root
                // that is not a ConstraintLayout therefore fails with ClassCastException only
                // after the first two children are found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.frameEpisodeLyt;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.frameEpisodeLyt);
                if (constraintLayout2 != null) {
                    i = R.id.networkLogo;
                    AtomWithAlphaImage atomWithAlphaImage = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.networkLogo);
                    if (atomWithAlphaImage != null) {
                        i = R.id.packageAvailabilityBadge;
                        CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                        if (cardLabelView != null) {
                            i = R.id.progress_episode;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_episode);
                            if (progressBar != null) {
                                i = R.id.spaceDetailCardMetadata;
                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.spaceDetailCardMetadata);
                                if (space != null) {
                                    i = R.id.textDateDuration;
                                    AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.textDateDuration);
                                    if (atomText2 != null) {
                                        i = R.id.textEpisodeDescription;
                                        AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.textEpisodeDescription);
                                        if (atomText3 != null) {
                                            i = R.id.textEpisodeTitle;
                                            AtomText atomText4 = (AtomText) ViewBindings.findChildViewById(view, R.id.textEpisodeTitle);
                                            if (atomText4 != null) {
                                                i = R.id.uhd_badge;
                                                AtomWithAlphaImage atomWithAlphaImage2 = (AtomWithAlphaImage) ViewBindings.findChildViewById(view, R.id.uhd_badge);
                                                if (atomWithAlphaImage2 != null) {
                                                    i = R.id.uhd_badge_fallback;
                                                    AtomText atomText5 = (AtomText) ViewBindings.findChildViewById(view, R.id.uhd_badge_fallback);
                                                    if (atomText5 != null) {
                                                        return new ItemDetailBinding(constraintLayout, atomText, contentRatingView, constraintLayout, constraintLayout2, atomWithAlphaImage, cardLabelView, progressBar, space, atomText2, atomText3, atomText4, atomWithAlphaImage2, atomText5);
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
        // getResourceName resolves the last ID stored in i, so the message names the exact child
        // whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still uses viewGroup for layout parameters; addView
        // below attaches the card only when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_detail, viewGroup, false);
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
