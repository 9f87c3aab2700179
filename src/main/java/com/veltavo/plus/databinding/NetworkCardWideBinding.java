/*
 * Binds the item_network_card_home layout, whose root is a ConstraintLayout, and exposes the alpha
 * image and the channel text. inflate builds the view, attaches it only on request, and then calls
 * bind. bind casts the root first, then requires networkCard and text_channel in that order, and
 * throws a NullPointerException naming the first one missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class NetworkCardWideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AtomWithAlphaImage networkCard;

  public final AtomText textChannel;

  public NetworkCardWideBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
      AtomWithAlphaImage networkCard, AtomText textChannel) {
    this.rootView = rootView;
    this.networkCard = networkCard;
    this.textChannel = textChannel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NetworkCardWideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_network_card_home, parent, false);
    // When this flag is true, parent has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NetworkCardWideBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even if children are also missing. The same object is later passed as both rootView and
      // rootLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.networkCard;
      AtomWithAlphaImage networkCard = ViewBindings.findChildViewById(rootView, id);
      if (networkCard == null) {
        break missingId;
      }

      id = R.id.text_channel;
      AtomText textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object here.
      return new NetworkCardWideBinding(rootLayout, rootLayout, networkCard,
          textChannel);
    }
    // For example, if text_channel is missing, networkCard is found first, id ends at
    // R.id.text_channel, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
