/*
 * Binds a card layout whose root is a LinearLayout, and exposes its alpha image and its two text
 * views. inflate creates the view from item_network_card, optionally attaches it, and then hands
 * it to bind. bind requires four children in a fixed order, starting with the frameNetworkCard
 * ConstraintLayout, and throws a NullPointerException naming the first child it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage;

public final class NetworkCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AtomWithAlphaImage networkCard;

  public final AtomText taxonomy;

  public final AtomText textChannel;

  public NetworkCardBinding(LinearLayout rootView, ConstraintLayout frameNetworkCard,
      AtomWithAlphaImage networkCard, AtomText taxonomy, AtomText textChannel) {
    this.rootView = rootView;
    this.networkCard = networkCard;
    this.taxonomy = taxonomy;
    this.textChannel = textChannel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NetworkCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated root itself, and the parent only supplies layout params.
    // Attaching is done below when requested.
    View root = inflater.inflate(R.layout.item_network_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NetworkCardBinding bind(View rootView) {
    int id;
    missingId: {
      // frameNetworkCard must exist for bind to succeed, and it must be a ConstraintLayout,
      // although no field of the binding exposes it.
      id = R.id.frameNetworkCard;
      ConstraintLayout frameNetworkCard = ViewBindings.findChildViewById(rootView, id);
      if (frameNetworkCard == null) {
        break missingId;
      }

      id = R.id.networkCard;
      AtomWithAlphaImage networkCard = ViewBindings.findChildViewById(rootView, id);
      if (networkCard == null) {
        break missingId;
      }

      id = R.id.taxonomy;
      AtomText taxonomy = ViewBindings.findChildViewById(rootView, id);
      if (taxonomy == null) {
        break missingId;
      }

      // The lookup ID text_channel is in snake case while the field is textChannel, so a search by
      // field name will not find this ID.
      id = R.id.text_channel;
      AtomText textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so missing children
      // are reported before a wrong root type.
      return new NetworkCardBinding((LinearLayout) rootView, frameNetworkCard, networkCard,
          taxonomy, textChannel);
    }
    // For example, with frameNetworkCard and networkCard present but taxonomy missing, id stops at
    // R.id.taxonomy, and that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
