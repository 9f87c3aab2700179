/*
 * Binds a card layout's child views to typed fields. The static bind method looks up each required
 * child by resource ID under a given root view, in a fixed order, and passes every result to the
 * constructor, which keeps the root and most of the children as public fields. The caller inflates
 * the layout and then calls bind, and getRoot returns the view that was passed to bind. If any
 * child lookup returns null, no binding is built and a NullPointerException naming the first
 * missing ID is thrown.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class CardBinding implements ViewBinding {
    public final ContentRatingView contentRatings;
    public final TextView description;
    public final RoundedCornerImageView imageContainer;
    public final TextView info;
    public final ImageView kebabIcon;
    public final TextView label;
    public final Group nowPlaying;
    public final CardLabelView packageAvailabilityBadge;
    /**
     * Holds the view given to bind rather than a child of it, typed as plain View, so neither bind
     * nor getRoot assumes a root class.
     */
    public final View rootView;
    public final TextView title;

    /**
     * Stores its arguments without checks, so bind is the path that guarantees they are non-null.
     * The parameter order matches the single call in bind. With five TextView parameters of the
     * same type, reordering either side still compiles but points fields at the wrong views.
     */
    public CardBinding(View view, FrameLayout frameLayout, ContentRatingView contentRatingView, TextView textView, RoundedCornerImageView roundedCornerImageView, TextView textView2, ImageView imageView, TextView textView3, Group group, View view2, TextView textView4, CardLabelView cardLabelView, TextView textView5) {
        this.rootView = view;
        this.contentRatings = contentRatingView;
        this.description = textView;
        this.imageContainer = roundedCornerImageView;
        this.info = textView2;
        this.kebabIcon = imageView;
        this.label = textView3;
        this.nowPlaying = group;
        this.packageAvailabilityBadge = cardLabelView;
        this.title = textView5;
    }

    public static CardBinding bind(View view) {
        // i is reassigned before each lookup, so when a lookup returns null and control falls
        // through to the throw, i still holds that lookup's ID. For example, if contentRatings is
        // found but description is missing, i equals R.id.description and the message names
        // description.
        int i = R.id.clickableContainer;
        // findChildViewById searches the root's descendants for the ID. Each cast assumes the
        // found view has that class; a view of another class throws ClassCastException rather than
        // the missing-view error.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.clickableContainer);
        if (frameLayout != null) {
            i = R.id.contentRatings;
            ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.contentRatings);
            if (contentRatingView != null) {
                i = R.id.description;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                if (textView != null) {
                    i = R.id.imageContainer;
                    RoundedCornerImageView roundedCornerImageView = (RoundedCornerImageView) ViewBindings.findChildViewById(view, R.id.imageContainer);
                    if (roundedCornerImageView != null) {
                        i = com.veltavo.discoveryplus.androidtv.R.id.info;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.info);
                        if (textView2 != null) {
                            i = R.id.kebabIcon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.kebabIcon);
                            if (imageView != null) {
                                i = R.id.label;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                                if (textView3 != null) {
                                    i = R.id.nowPlaying;
                                    Group group = (Group) ViewBindings.findChildViewById(view, R.id.nowPlaying);
                                    if (group != null) {
                                        i = R.id.now_playing_background;
                                        // now_playing_background is taken as a plain View, so any
                                        // view class is accepted for that ID.
                                        View nowPlayingBackground = ViewBindings.findChildViewById(view, R.id.now_playing_background);
                                        if (nowPlayingBackground != null) {
                                            i = R.id.now_playing_text;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.now_playing_text);
                                            if (textView4 != null) {
                                                i = R.id.packageAvailabilityBadge;
                                                CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, R.id.packageAvailabilityBadge);
                                                if (cardLabelView != null) {
                                                    i = com.veltavo.discoveryplus.androidtv.R.id.title;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                                                    if (textView5 != null) {
                                                        // Reached only when all twelve lookups have returned
                                                        // non-null views.
                                                        return new CardBinding(view, frameLayout, contentRatingView, textView, roundedCornerImageView, textView2, imageView, textView3, group, nowPlayingBackground, textView4, cardLabelView, textView5);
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
        // getResourceName turns the numeric ID in i into its readable resource name for the
        // message, and it runs only on failure. Throwing here means a caller never receives a
        // partly bound card.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
