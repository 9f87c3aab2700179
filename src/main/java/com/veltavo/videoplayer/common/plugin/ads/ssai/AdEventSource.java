/*
 * Exposes a stream of AdEvent values to subscribers as an RxJava Observable.
 */
package com.veltavo.videoplayer.common.plugin.ads.ssai;

import com.veltavo.videoplayer.common.ads.event.AdEvent;

import io.reactivex.Observable;

public interface AdEventSource {
    Observable<AdEvent> getAdEvents();
}
