/*
 * Callback interface notified when playback starts, pauses or stops.
 */
package com.veltavo.utils.playback;

public interface PlaybackListener {

    void onPlaybackStarted();

    void onPlaybackPaused();

    void onPlaybackStopped();
}
