/*
 * Pairs playback info with the video it plays, built through the constructor; both references are
 * stored as given and can be replaced later through the setters.
 */
package com.veltavo.sonicclient.model;

public final class SVideoPlaybackResponseV3 {

    private SVideoPlaybackV3 playback;

    private SVideo video;

    public SVideoPlaybackResponseV3(SVideoPlaybackV3 playback, SVideo video) {
        this.playback = playback;
        this.video = video;
    }

    public final SVideoPlaybackV3 getPlayback() {
        return this.playback;
    }

    public final SVideo getVideo() {
        return this.video;
    }

    public final void setPlayback(SVideoPlaybackV3 playback) {
        this.playback = playback;
    }

    public final void setVideo(SVideo video) {
        this.video = video;
    }

}
