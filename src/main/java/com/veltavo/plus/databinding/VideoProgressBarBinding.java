/*
 * Binds the atom_video_progress_bar layout, whose root is itself the ProgressBar. No children are
 * looked up, and the progressBar and rootView fields hold the same object.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

import java.util.Objects;

public final class VideoProgressBarBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final ProgressBar rootView;

    public VideoProgressBarBinding(ProgressBar progressBar2, ProgressBar progressBar3) {
        this.rootView = progressBar2;
        this.progressBar = progressBar3;
    }

    public static VideoProgressBarBinding bind(View view) {
        // A null view fails here with NullPointerException carrying the message rootView; a
        // non-null view of another type fails at the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        ProgressBar progressBar = (ProgressBar) view;
        return new VideoProgressBarBinding(progressBar, progressBar);
    }

    public static VideoProgressBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false returns the ProgressBar itself, which bind needs to cast.
        View inflate = layoutInflater.inflate(R.layout.atom_video_progress_bar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ProgressBar getRoot() {
        return this.rootView;
    }
}
