/*
 * Declares the player data a plugin can read. RxJava streams carry commands, audio and caption
 * track changes, playing state, playback speed and video size. Play-head positions can be fetched
 * directly or streamed, for both on-demand and live content. The nested DefaultImpls class holds
 * static helpers. Each helper may replace timeFormatUpdate with a default of false and then
 * forwards the call to the matching instance method on the source it is given.
 */
package com.veltavo.videoplayer.common.plugin;

import com.veltavo.tracks.MediaTrack2;
import com.veltavo.videoplayer.common.contentmodel.MediaPosition;
import com.veltavo.videoplayer.common.core.PlayerCommand;
import com.veltavo.videoplayer.common.core.TrackChange;
import com.veltavo.videoplayer.common.core.VideoSize2;

import io.reactivex.Observable;

public interface PlayerDataSource {

    Observable<PlayerCommand> getPlayerCommands();

    Observable<TrackChange<MediaTrack2.AudioTrack>> getAudioTracks();

    Observable<TrackChange<Boolean>> getPlayingObservable();

    Observable<TrackChange<MediaTrack2.CaptionTrack>> getTextTracks();

    Observable<Float> getPlaybackSpeed();

    Observable<VideoSize2> getPlayerStates();

    MediaPosition getPlayHeadPosition(boolean timeFormatUpdate);

    Observable<MediaPosition> getPlayHeadPositionObservable(
        long duration,
        long startPosition
    );

    MediaPosition getLiveStreamPlayHeadPosition(boolean timeFormatUpdate);

    Observable<MediaPosition> getLiveStreamPlayerPositionObservable(
        long duration,
        long startPosition,
        boolean timeFormatUpdate
    );

    Observable<MediaPosition> getPlayerPositionObservable(
        long duration,
        long startPosition,
        boolean timeFormatUpdate
    );

    /**
     * Each helper receives the target source as $this, an int mask marking which optional
     * arguments were left out, and a handler object. A non-null handler always ends in
     * UnsupportedOperationException; otherwise the call is forwarded to the source.
     */
    final class DefaultImpls {
        public static MediaPosition getLiveStreamPlayHeadPosition(
            PlayerDataSource $this,
            boolean timeFormatUpdate,
            int $mask,
            Object $handler
        ) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveStreamPlayHeadPosition");
            } else {
                // timeFormatUpdate is the only optional parameter here, so bit 1 marks it as left
                // out. For example, mask 1 turns a passed true into false, while mask 0 keeps the
                // caller's value.
                if (($mask & 1) != 0) {
                    timeFormatUpdate = false;
                }

                return $this.getLiveStreamPlayHeadPosition(timeFormatUpdate);
            }
        }

        public static Observable getLiveStreamPlayerPositionObservable(
            PlayerDataSource $this,
            long duration,
            long startPosition,
            boolean timeFormatUpdate,
            int $mask,
            Object $handler
        ) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveStreamPlayerPositionObservable");
            } else {
                // timeFormatUpdate is the third parameter, so its bit is 4. A mask of 3 leaves it
                // as given, while a mask of 4 or 5 forces it to false. duration and startPosition
                // are never replaced here.
                if (($mask & 4) != 0) {
                    timeFormatUpdate = false;
                }

                return $this.getLiveStreamPlayerPositionObservable(duration, startPosition, timeFormatUpdate);
            }
        }

        public static MediaPosition getPlayHeadPosition(
            PlayerDataSource $this,
            boolean timeFormatUpdate,
            int $mask,
            Object $handler
        ) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlayHeadPosition");
            } else {
                // Same single-bit rule as the live variant: mask bit 1 forces timeFormatUpdate to
                // false.
                if (($mask & 1) != 0) {
                    timeFormatUpdate = false;
                }

                return $this.getPlayHeadPosition(timeFormatUpdate);
            }
        }

        public static Observable getPlayerPositionObservable(
            PlayerDataSource $this,
            long duration,
            long startPosition,
            boolean timeFormatUpdate,
            int $mask,
            Object $handler
        ) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlayerPositionObservable");
            } else {
                // Bit 4 again stands for the third argument, so only timeFormatUpdate can take the
                // default. The two long arguments are forwarded unchanged.
                if (($mask & 4) != 0) {
                    timeFormatUpdate = false;
                }

                return $this.getPlayerPositionObservable(duration, startPosition, timeFormatUpdate);
            }
        }
    }
}
