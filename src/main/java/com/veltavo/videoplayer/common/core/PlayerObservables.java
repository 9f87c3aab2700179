package com.veltavo.videoplayer.common.core;

import com.veltavo.videoplayer.common.overlay.OverlayStateSource;
import com.veltavo.videoplayer.common.plugin.ads.AdEvent;

import io.reactivex.Observable;

/**
 * Player event streams; OverlayStateSource supplies the overlay state as well.
 */
public interface PlayerObservables extends OverlayStateSource  {

    /**
     * Source of overall player state updates.
     *
     * @return A stream that signals {@link PlayerEvent2}s.
     */
    Observable<PlayerEvent2> getPlayerStateObservable();

    /**
     * Source of ad event updates.
     *
     * @return A stream that signals {@link AdEvent}s.
     */
    Observable<AdEvent> getAdEventObservable();


    /**
     * Source of fullscreen mode updates.
     *
     * @return A stream that signals {@link PlayerCommand}s.
     */
    Observable<PlayerCommand> getFullscreenModeObservable();
}
