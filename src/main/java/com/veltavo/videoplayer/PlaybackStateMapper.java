/*
 * Translates an ExoPlayer playback state constant and a boolean flag into one of the singleton
 * PlayerEvent2 values; both inputs are kept in final fields and converted anew on each
 * toPlayerState call, so repeated calls give the same event.
 */
package com.veltavo.videoplayer;

import com.veltavo.videoplayer.common.core.PlayerEvent2;
import com.google.android.exoplayer2.Player;

public final class PlaybackStateMapper {

    public final int state;
    public final boolean isLive;

    public PlaybackStateMapper(int playbackState, boolean isLive) {
        this.state = playbackState;
        this.isLive = isLive;
    }

    public final PlayerEvent2 toPlayerState() {

        switch (state) {
            case Player.STATE_ENDED:
                return PlayerEvent2.PlaybackEnd.INSTANCE;
            case Player.STATE_BUFFERING:
                return PlayerEvent2.Buffering.INSTANCE;

            case Player.STATE_READY:
                // Only the ready state depends on the flag: playing when ready maps to PlaybackResume, else PlaybackPause.
                return isLive ? PlayerEvent2.PlaybackResume.INSTANCE : PlayerEvent2.PlaybackPause.INSTANCE;

            // Any state not listed, such as Player.STATE_IDLE or an unrecognised integer, falls
            // through to Idle.
            default:
                return PlayerEvent2.Idle.INSTANCE;
        }
    }
}
