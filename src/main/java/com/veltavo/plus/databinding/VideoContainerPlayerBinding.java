/*
 * Binds the video_container_player layout, whose root is itself a PlayerContainerViewTV. bind does
 * no child lookups: it casts the root and stores it as both rootView and playerContainer.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.PlayerContainerViewTV;

public final class VideoContainerPlayerBinding implements ViewBinding {

  @NonNull
  public final PlayerContainerViewTV rootView;

  @NonNull
  public final PlayerContainerViewTV playerContainer;

  public VideoContainerPlayerBinding(@NonNull PlayerContainerViewTV rootView,
      @NonNull PlayerContainerViewTV videoContainer) {
    this.rootView = rootView;
    this.playerContainer = videoContainer;
  }

  @Override
  @NonNull
  public PlayerContainerViewTV getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContainerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the player root. It is then added to parent by hand, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_container_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContainerPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // After the null check above, a root of another class throws ClassCastException here.
    PlayerContainerViewTV videoContainer = (PlayerContainerViewTV) rootView;

    return new VideoContainerPlayerBinding(videoContainer, videoContainer);
  }
}
