/*
 * Binds the video_container_playlist layout, whose root is a VideoContainerView. bind skips child
 * lookups, casting the root once and storing that same object as both rootView and videoContainer.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.luna.presentation.VideoContainerView;

public final class VideoContainerPlaylistBinding implements ViewBinding {

    @NonNull
    public final VideoContainerView rootView;

    @NonNull
    public final VideoContainerView videoContainer;

    public VideoContainerPlaylistBinding(@NonNull VideoContainerView rootView, @NonNull VideoContainerView videoContainer) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public VideoContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoContainerPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the container root while parent still supplies layout params.
        // A true attachToParent requires parent to be non-null.
        View root = inflater.inflate(R.layout.video_container_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoContainerPlaylistBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is 'rootView', before
        // the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a VideoContainerView throws ClassCastException here.
        VideoContainerView videoContainer = (VideoContainerView) rootView;

        return new VideoContainerPlaylistBinding(videoContainer, videoContainer);
    }
}
