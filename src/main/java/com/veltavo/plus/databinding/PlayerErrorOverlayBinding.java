/*
 * Checks that a ConstraintLayout overlay layout contains eight required children: a close image, a
 * spinner, three buttons, two text views and an image. It wraps the root in a binding. bind throws
 * a NullPointerException naming the first missing id in lookup order; otherwise it casts the root
 * and calls the constructor. Only the root is kept as a field. inflate builds
 * player_error_overlay_view and runs the same bind, so a layout lacking any of the eight fails at
 * inflation time.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class PlayerErrorOverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Assigns only rootView from its arguments; the other eight parameters are not stored.
   */
  public PlayerErrorOverlayBinding(ConstraintLayout rootView, ImageView crossButton,
      ProgressBar loadingSpinner, Button overlayCenterButton, TextView overlayErrorText,
      TextView overlayErrorTitle, ImageView overlayImage, Button overlayLeftButton,
      Button overlayRightButton) {
    this.rootView = rootView;
  }

  public static PlayerErrorOverlayBinding bind(View rootView) {
    int id;
    // Each missing child breaks out of this labelled block; id then names that child for the
    // exception below.
    missingId: {
      id = R.id.crossButton;
      // The cast throws ClassCastException if this id is on a view that is not an ImageView.
      ImageView crossButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.overlayCenterButton;
      Button overlayCenterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (overlayCenterButton == null) {
        break missingId;
      }

      id = R.id.overlayErrorText;
      TextView overlayErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayErrorText == null) {
        break missingId;
      }

      id = R.id.overlayErrorTitle;
      TextView overlayErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayErrorTitle == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.overlayLeftButton;
      Button overlayLeftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (overlayLeftButton == null) {
        break missingId;
      }

      id = R.id.overlayRightButton;
      Button overlayRightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (overlayRightButton == null) {
        break missingId;
      }

      // The root cast happens after all eight lookups pass, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new PlayerErrorOverlayBinding((ConstraintLayout) rootView, crossButton, loadingSpinner,
          overlayCenterButton, overlayErrorText, overlayErrorTitle, overlayImage, overlayLeftButton,
          overlayRightButton);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PlayerErrorOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the view is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.player_error_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
