package com.veltavo.presenter;

import com.veltavo.playerview.PlayerViewAttributes;
import com.veltavo.videoplayer.common.ads.AdEventSource;
import com.veltavo.videoplayer.common.contentmodel.MediaItem;
import com.veltavo.videoplayer.common.core.FullscreenMode;

import io.reactivex.t;

/**
 * Player control surface plus one observable stream per UI event or state change.
 */
public interface PlayerPresenter extends AdEventSource {
    void stop();

    void pause();

    void reset();

    void play();

    void setPosition(long position);

    void loadContent(MediaItem.Metadata metadata);

    void release();

    void resume();

    void mute();

    /**
     * The speed is an int, so fractional rates cannot be expressed through this method.
     */
    void setPlaybackSpeed(int speed);

    void selectTrack(int index);

    void seekTo(long position);

    /**
     * Callers that omit orientation get 6 through
     * PlayerPresenterDefaults.toggleFullscreen$default.
     */
    void toggleFullscreen(int orientation);

    boolean isPlaying();

    void setUserAgent(String userAgent);

    void prepare();

    void hideController();

    void onDestroy();

    PlayerViewAttributes getAttributes();

    /**
     * The click streams emit PlayerEvents.Event values; value changes use typed streams such as
     * Long or String.
     */
    t<PlayerEvents.Event> playClicks();

    t<PlayerEvents.Event> pauseClicks();

    t<PlayerEvents.Event> rewindClicks();

    t<PlayerEvents.Event> fastForwardClicks();

    /**
     * Position updates arrive as Long values; seekTo and setPosition also take long positions.
     */
    t<Long> positionChanges();

    t<PlayerEvents.Event> nextClicks();

    t<Boolean> playingChanges();

    t<Long> durationChanges();

    t<PlayerEvents.Event> previousClicks();

    t<PlayerEvents.Event> replayClicks();

    t<String> titleChanges();

    t<PlayerEvents.Event> closeClicks();

    t<PlayerEvents.Event> backClicks();

    t<PlayerEvents.Event> settingsClicks();

    t<PlayerEvents.Event> captionsClicks();

    t<PlayerEvents.Event> audioTrackClicks();

    t<PlayerEvents.Event> fullscreenClicks();

    t<PlayerEvents.Event> castClicks();

    t<PlayerEvents.Event> liveClicks();

    t<PlayerEvents.Event> restartClicks();

    t<String> subtitleChanges();

    t<PlayerEvents.Event> infoClicks();

    t<PlayerEvents.Event> skipClicks();

    t<String> errorMessages();

    t<PlayerEvents.Event> controlsShown();

    t<String> ratingChanges();

    t<PlayerEvents.Event> controlsHidden();

    t<PlayerEvents.Event> playbackStarted();

    t<FullscreenMode> getFullscreenModeObservable();

    t<FullscreenMode> fullscreenModeRequests();

    t<PlayerEvents.Event> playbackCompleted();

    t<Long> seekRequests();

    t<String> descriptionChanges();

    t<String> channelNameChanges();

    t<String> thumbnailUrlChanges();

    public final class PlayerPresenterDefaults {
        /**
         * defaultsMask marks which arguments the caller left out.
         */
        public static void toggleFullscreen$default(PlayerPresenter playerPresenter, int orientation, int defaultsMask, Object marker) {
            // A non-null marker means a super call with defaults, which this helper rejects.
            if (marker == null) {
                // Bit 0 set means the caller omitted the orientation argument.
                if ((defaultsMask & 1) != 0) {
                    // Default orientation used when the argument is omitted.
                    orientation = 6;
                }
                playerPresenter.toggleFullscreen(orientation);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toggleFullscreen");
        }
    }

}
