/*
 * Binds the rounded_corner_image_container layout, whose root is a CardView, and exposes that root
 * as both rootView and cardView, plus an image and a video progress bar. inflate creates the view,
 * attaches it only when asked, and calls bind. bind casts the root first, then requires image and
 * videoProgressBar in that order, and throws a NullPointerException naming the first missing ID.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.presentation.views.VideoProgressBar;

public final class RoundedCornerImageBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * cardView is the same object as rootView, not a separate child.
   */
  public final CardView cardView;

  public final ImageView image;

  public final VideoProgressBar videoProgressBar;

  public RoundedCornerImageBinding(CardView rootView, CardView cardView, ImageView image,
      VideoProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static RoundedCornerImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the CardView root as the returned view. The parent only provides
    // layout params.
    View root = inflater.inflate(
        com.veltavo.discoveryplus.androidtv.R.layout.rounded_corner_image_container, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoundedCornerImageBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even when children are missing.
      CardView cardView = (CardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.veltavo.discoveryplus.androidtv.R.id.videoProgressBar;
      VideoProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The CardView root is passed twice, filling both rootView and cardView.
      return new RoundedCornerImageBinding(cardView, cardView, image, videoProgressBar);
    }
    // For example, with image present and videoProgressBar absent, id stays at the
    // videoProgressBar ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
