package com.veltavo.overlay.extraoverlay;

import com.veltavo.videoplayer.common.core.PlaybackControl;
import com.veltavo.videoplayer.common.core.PlayerObservables;
import com.veltavo.videoplayer.common.core.Playlist;

/**
 * Defines a general interface for an overlay that interacts with the player.
 */
public interface ExtraOverlay {
    /**
     * Attach player to an ExtraOverlay to stream player state changes to this overlay.
     *
     * @param player the player to attach
     */
    <V extends PlayerObservables & Playlist & PlaybackControl> void attach(V player);

    /**
     * Cleans up the overlay.
     */
    void cleanUp();

    /**
     * Show the ExtraOverlay
     */
    void show();

    /**
     * Called when the overlay is stopped; the overlay should release what it holds.
     */
    void onStop();

    /**
     * Receives visibility changes of an overlay.
     */
    public static interface VisibilityCallback {
        public void setVisibility(boolean isVisible);
    }
}
