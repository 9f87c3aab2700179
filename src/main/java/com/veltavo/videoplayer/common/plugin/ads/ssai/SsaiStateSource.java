/*
 * Publishes ad break events and a boolean stream telling whether an ad is playing.
 */
package com.veltavo.videoplayer.common.plugin.ads.ssai;

import com.veltavo.videoplayer.common.ads.event.AdBreakEvent;

import io.reactivex.Observable;

public interface SsaiStateSource {

    Observable<AdBreakEvent> getAdStateEvents();

    Observable<Boolean> observeAdPlaying();
}
