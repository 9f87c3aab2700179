/*
 * Holds typed references to a card image and the card container that wraps it, both found beneath
 * a given root view. bind looks each up by ID and either returns a binding or throws naming the
 * first ID it could not find. getRoot hands back the view that was passed in.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomRoundedImage;

public final class CardImageBinding implements ViewBinding {
    public final AtomRoundedImage cardImage;
    public final CardView cardImageContainer;
    @NonNull
    public final View rootView;

    public CardImageBinding(@NonNull View view, @NonNull AtomRoundedImage atomRoundedImage, @NonNull CardView cardView) {
        this.rootView = view;
        this.cardImage = atomRoundedImage;
        this.cardImageContainer = cardView;
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View view) {
        // i tracks the ID being tried, so the error names the first missing view. For example,
        // with cardImage present but cardImageContainer absent, i ends as cardImageContainer and
        // that name goes into the message.
        int i = R.id.cardImage;
        AtomRoundedImage atomRoundedImage = (AtomRoundedImage) ViewBindings.findChildViewById(view, R.id.cardImage);
        if (atomRoundedImage != null) {
            i = R.id.cardImageContainer;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardImageContainer);
            if (cardView != null) {
                return new CardImageBinding(view, atomRoundedImage, cardView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
