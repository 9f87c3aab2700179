/*
 * Controls a play-next overlay: attach binds it to one player that is at once an observable
 * player, a playlist and a playback control; pause, resume, hide, reset and cleanUp manage its
 * state; and PlayNextView is the passive view it feeds with next-item details and a countdown.
 */
package com.veltavo.playnext;

import android.view.View;

import com.veltavo.videoplayer.common.core.PlaybackControl;
import com.veltavo.videoplayer.common.core.PlayerObservables;
import com.veltavo.videoplayer.common.core.Playlist;

public interface PlayNextController {

    public interface PlayNextView {
        void dismiss();

        void hideCountdown();

        void onCloseClicked();

        void onNextClicked();

        void setCountdown(int remaining, long duration);

        void setNextExtraInfo(String extraInfo);

        void setNextSubtitle(String subtitle);

        void setNextThumbnail(String thumbnail);

        void setNextTitle(String title);

        void show();
    }

    <V extends PlayerObservables & Playlist & PlaybackControl> void attach(V player);

    void cleanUp();

    void hide();

    void pause();

    void reset();

    void resume();

    void setControlsVisible(View view, boolean visible);
}
