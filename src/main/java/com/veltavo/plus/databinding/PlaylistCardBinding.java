/*
 * Binds the item_playlist layout, whose root is a ConstraintLayout, and exposes an inner card
 * container and a title text. inflate creates and optionally attaches the view, and then delegates
 * to bind. bind casts the root before any lookup, then requires playlistCardContainer and title,
 * and reports the first missing ID in a NullPointerException.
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

public final class PlaylistCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout playlistCardContainer;

  public final AtomText title;

  public PlaylistCardBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
      ConstraintLayout playlistCardContainer, AtomText title) {
    this.rootView = rootView;
    this.playlistCardContainer = playlistCardContainer;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlaylistCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only, so the inflated root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistCardBinding bind(View rootView) {
    int id;
    missingId: {
      // Because the cast comes first, a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.playlistCardContainer;
      // playlistCardContainer is a child found by ID, separate from the root, so the two
      // ConstraintLayouts must not be confused.
      ConstraintLayout playlistCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistCardContainer == null) {
        break missingId;
      }

      id = com.veltavo.discoveryplus.androidtv.R.id.title;
      AtomText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout.
      return new PlaylistCardBinding(rootLayout, rootLayout,
          playlistCardContainer, title);
    }
    // For example, if title is missing, id is left at the title ID, and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
