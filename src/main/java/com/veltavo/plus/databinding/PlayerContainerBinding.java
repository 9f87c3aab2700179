/*
 * Binds a ConstraintLayout root holding a video container and two overlay views to typed fields.
 * inflate builds player_container_view_tv, optionally attaches it and passes it to bind. bind
 * finds the three children in order and throws a NullPointerException naming the first one
 * missing; otherwise it casts the root and stores all three.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.luna.presentation.VideoContainerView;
import com.veltavo.plus.ui.components.views.PlayerErrorOverlayViewTV;
import com.veltavo.plus.ui.components.views.PlayerEventDetailOverlayViewTV;

public final class PlayerContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PlayerErrorOverlayViewTV errorOverlayView;

  public final PlayerEventDetailOverlayViewTV eventOverlayView;

  public final VideoContainerView videoContainerView;

  public PlayerContainerBinding(ConstraintLayout rootView,
      PlayerErrorOverlayViewTV errorOverlayView,
      PlayerEventDetailOverlayViewTV eventOverlayView,
      VideoContainerView videoContainerView) {
    this.rootView = rootView;
    this.errorOverlayView = errorOverlayView;
    this.eventOverlayView = eventOverlayView;
    this.videoContainerView = videoContainerView;
  }

  public static PlayerContainerBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the exception below, with id naming
    // the view that was not found.
    missingId: {
      id = R.id.errorOverlayView;
      // The cast throws ClassCastException if the view under this id is not a
      // PlayerErrorOverlayViewTV.
      PlayerErrorOverlayViewTV errorOverlayView = (PlayerErrorOverlayViewTV) ViewBindings.findChildViewById(rootView, id);
      if (errorOverlayView == null) {
        break missingId;
      }

      id = R.id.eventOverlayView;
      PlayerEventDetailOverlayViewTV eventOverlayView = (PlayerEventDetailOverlayViewTV) ViewBindings.findChildViewById(rootView, id);
      if (eventOverlayView == null) {
        break missingId;
      }

      id = R.id.videoContainerView;
      VideoContainerView videoContainerView = (VideoContainerView) ViewBindings.findChildViewById(rootView, id);
      if (videoContainerView == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type would be.
      return new PlayerContainerBinding((ConstraintLayout) rootView, errorOverlayView,
          eventOverlayView, videoContainerView);
    }
    // The resource name of the failed id, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PlayerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_container_view_tv, parent, false);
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
