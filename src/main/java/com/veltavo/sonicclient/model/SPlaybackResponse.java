/*
 * Pairs an SPlayback with its SVideo in one object. It has no JSON annotations and no no-argument
 * constructor, so it is built by passing both values, and the setters let either half be replaced
 * later.
 */
package com.veltavo.sonicclient.model;

public final class SPlaybackResponse {
    private SPlayback playback;
    private SVideo video;

    public SPlaybackResponse(SPlayback playback, SVideo video) {
        this.playback = playback;
        this.video = video;
    }

    public final SPlayback getPlayback() {
        return this.playback;
    }

    public final SVideo getVideo() {
        return this.video;
    }

    public final void setPlayback(SPlayback playback) {
        this.playback = playback;
    }

    public final void setVideo(SVideo video) {
        this.video = video;
    }
}
