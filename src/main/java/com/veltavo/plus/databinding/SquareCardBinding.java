/*
 * Binds the component_square_item layout, whose root is a FrameLayout, and exposes a rounded image
 * and a title. inflate creates the view, attaches it only when asked, and then calls bind. bind
 * requires image and then title, and throws a NullPointerException naming the first one missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class SquareCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RoundedCornerImageView image;

  public final TextView title;

  public SquareCardBinding(FrameLayout rootView, RoundedCornerImageView image, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SquareCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. With false, inflate returns the FrameLayout root
    // that bind expects.
    View root = inflater.inflate(com.veltavo.discoveryplus.androidtv.R.layout.component_square_item,
        parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquareCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The view under the image ID must be a RoundedCornerImageView. The generic lookup does no
      // type check here, so the wrong type fails at the assignment.
      RoundedCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.veltavo.discoveryplus.androidtv.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both children are found.
      return new SquareCardBinding((FrameLayout) rootView, image, title);
    }
    // For example, if image exists but title does not, id holds the title ID, and the message ends
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
