/*
 * Contract for driving Ssai ad playback: it binds a PlaybackControl and an overlay event, takes
 * positions in milliseconds, and has start, pause, stop and cleanup calls. SsaiListener receives
 * countdown text, learn-more visibility, remaining whole seconds per tick, and a skip-available
 * signal.
 */
package com.veltavo.ads.ssai;

import com.veltavo.videoplayer.common.core.PlaybackControl;

public interface SsaiController {

    void setPosition(int positionMs);

    void bindPlayer(PlaybackControl playbackControl);

    void attach(AdOverlayEvent adOverlayEvent);

    void start();

    void pause();

    void onStop();

    void cleanUp();

    interface SsaiListener {
        void setCountDownText(String text);

        void setLearnMoreTextVisibility(boolean isVisible);

        void onCountdownTick(int remainingTimeSeconds);

        void onSkipAvailable();
    }
}
