/*
 * Binds the component_square_secondary_item layout, whose root is a ConstraintLayout. It exposes a
 * rounded image, the FrameLayout that holds the image, and a title. inflate creates and optionally
 * attaches the view, and then delegates to bind. bind requires image, image_container and title in
 * that order, and throws a NullPointerException naming the first one it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class SquareSecondaryCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundedCornerImageView image;

  /**
   * imageContainer is a FrameLayout child found by ID, separate from the ConstraintLayout root.
   */
  public final FrameLayout imageContainer;

  public final TextView title;

  public SquareSecondaryCardBinding(ConstraintLayout rootView, RoundedCornerImageView image,
      FrameLayout imageContainer, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SquareSecondaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind needs. The parent supplies
    // only layout params.
    View root = inflater.inflate(
        com.veltavo.discoveryplus.androidtv.R.layout.component_square_secondary_item, parent, false);
    // When attachToParent is true, parent has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquareSecondaryCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      RoundedCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The lookup ID image_container is in snake case while the field is imageContainer.
      id = com.veltavo.discoveryplus.androidtv.R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = com.veltavo.discoveryplus.androidtv.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups pass, so a wrong root
      // type surfaces after missing children would have.
      return new SquareSecondaryCardBinding((ConstraintLayout) rootView, image, imageContainer,
          title);
    }
    // For example, if image is found but image_container is not, title is never looked up, id
    // holds the image_container ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
