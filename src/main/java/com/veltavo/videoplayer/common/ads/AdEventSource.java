package com.veltavo.videoplayer.common.ads;

import com.veltavo.videoplayer.common.ads.event.AdEvent;

/**
 * Used to signal events that are related to an active ad or an upcoming ads.
 */
public interface AdEventSource {

    /**
     * Source of the ad events.
     *
     * @return A subject that signals {@link AdEvent}s.
     */
    io.reactivex.subjects.PublishSubject<AdEvent> getAdEventSubject();
}
