/*
 * Declares the player presenter contract: playback commands such as play, pause, seek, mute,
 * speed, track selection and fullscreen, plus RxJava Observable streams that report control clicks
 * and changes to position, duration, title, subtitles and errors. It extends an ad event source. A
 * nested helper supplies the default-argument dispatch for toggleFullscreen.
 */
package com.veltavo.presenter;

import com.veltavo.playerview.PlayerViewAttributes;
import com.veltavo.videoplayer.common.ads.AdEventSource;
import com.veltavo.videoplayer.common.contentmodel.MediaItem;
import com.veltavo.videoplayer.common.core.FullscreenMode;

import io.reactivex.Observable;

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

    void setPlaybackSpeed(int speed);

    void selectTrack(int index);

    void seekTo(long position);

    void toggleFullscreen(int orientation);

    boolean isPlaying();

    void setUserAgent(String userAgent);

    void prepare();

    void hideController();

    void onDestroy();

    PlayerViewAttributes getAttributes();

    /**
     * The methods from here on return Observable streams, so callers subscribe to clicks and value
     * changes rather than polling the presenter.
     */
    Observable<PlayerEvents.Event> playClicks();

    Observable<PlayerEvents.Event> pauseClicks();

    Observable<PlayerEvents.Event> rewindClicks();

    Observable<PlayerEvents.Event> fastForwardClicks();

    Observable<Long> positionChanges();

    Observable<PlayerEvents.Event> nextClicks();

    Observable<Boolean> playingChanges();

    Observable<Long> durationChanges();

    Observable<PlayerEvents.Event> previousClicks();

    Observable<PlayerEvents.Event> replayClicks();

    Observable<String> titleChanges();

    Observable<PlayerEvents.Event> closeClicks();

    Observable<PlayerEvents.Event> backClicks();

    Observable<PlayerEvents.Event> settingsClicks();

    Observable<PlayerEvents.Event> captionsClicks();

    Observable<PlayerEvents.Event> audioTrackClicks();

    Observable<PlayerEvents.Event> fullscreenClicks();

    Observable<PlayerEvents.Event> castClicks();

    Observable<PlayerEvents.Event> liveClicks();

    Observable<PlayerEvents.Event> restartClicks();

    Observable<String> subtitleChanges();

    Observable<PlayerEvents.Event> infoClicks();

    Observable<PlayerEvents.Event> skipClicks();

    Observable<String> errorMessages();

    Observable<PlayerEvents.Event> controlsShown();

    Observable<String> ratingChanges();

    Observable<PlayerEvents.Event> controlsHidden();

    Observable<PlayerEvents.Event> playbackStarted();

    Observable<FullscreenMode> getFullscreenModeObservable();

    Observable<FullscreenMode> fullscreenModeRequests();

    Observable<PlayerEvents.Event> playbackCompleted();

    Observable<Long> seekRequests();

    Observable<String> descriptionChanges();

    Observable<String> channelNameChanges();

    Observable<String> thumbnailUrlChanges();

    /**
     * Static helper that emulates a Kotlin default parameter: the caller passes a bitmask of
     * omitted arguments and a marker that must be null.
     */
    public final class PlayerPresenterDefaults {
        /**
         * Example: toggleFullscreen$default(p, 0, 1, null) replaces the 0 with 6 and calls
         * p.toggleFullscreen(6); with mask 0 the given orientation passes through unchanged.
         */
        public static void toggleFullscreen$default(PlayerPresenter playerPresenter, int orientation, int defaultsMask, Object marker) {
            if (marker == null) {
                // Bit 0 set means the caller omitted the orientation argument.
                if ((defaultsMask & 1) != 0) {
                    orientation = 6;
                }
                playerPresenter.toggleFullscreen(orientation);
                return;
            }
            // A non-null marker stands for a super call, which this dispatch cannot route, so it
            // throws instead of calling the instance method.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toggleFullscreen");
        }
    }

}
