/*
 * Creates and holds the track selection views: attachViews takes a container plus four anchor
 * views, and the getters hand out a dialog and the subtitle, audio and track screens.
 */
package com.veltavo.playerview.tracks;

import android.view.View;
import android.view.ViewGroup;

public interface TrackSelectionViewFactory {

    public interface TrackDialogFactory {
        TrackSelectionDialog createDialog(ViewGroup container, View anchor);
    }

    /**
     * Unlike the dialog factory, this one also takes a title string for the screen it builds.
     */
    public interface TrackViewFactory {
        TrackSelectionScreen createTrackView(String title, ViewGroup container, View anchor);
    }

    void attachViews(ViewGroup container, View anchorView, View audioAnchor, View subtitleAnchor, View trackAnchor);

    TrackSelectionDialog getDialog();

    TrackSelectionScreen getSubtitleView();

    TrackSelectionScreen getAudioView();

    TrackSelectionScreen getTrackView();
}
