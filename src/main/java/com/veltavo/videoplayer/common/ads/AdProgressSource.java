package com.veltavo.videoplayer.common.ads;

import com.veltavo.videoplayer.common.ads.event.AdBreakEvent;

/**
 * Source of ad break progress; subscribers receive the current AdBreakEvent updates.
 */
public interface AdProgressSource {

    /**
     * Source of the ad break progress updates.
     *
     * @return A subject that signals current {@link AdBreakEvent}s.
     */
    io.reactivex.subjects.PublishSubject<AdBreakEvent> getAdProgressSubject();
}
