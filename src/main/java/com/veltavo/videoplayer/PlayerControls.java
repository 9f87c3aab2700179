/*
 * Playback control contract for pausing, resuming, stopping and loading a media item, plus a
 * static helper that fills in an omitted stop argument before delegating to the controls.
 */
package com.veltavo.videoplayer;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

public interface PlayerControls {

    void pause();

    void loadItem(MediaItem2 currentItem, boolean autoPlay);

    void resume();

    void stop(boolean resetPosition);

    /* Calls stop with resetPosition defaulting to true */
    final class DefaultImpls {
        public static void stop(PlayerControls playerControls, boolean resetPosition, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stop");
            }
            // Bit 1 marks resetPosition as omitted: flags 1 with false passed still calls
            // stop(true), while flags 0 forwards false unchanged.
            if((flags & 1) != 0) {
                resetPosition = true;
            }

            playerControls.stop(resetPosition);
        }

    }
}
