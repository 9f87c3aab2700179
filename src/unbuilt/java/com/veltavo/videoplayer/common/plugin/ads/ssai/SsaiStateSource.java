package com.veltavo.videoplayer.common.plugin.ads.ssai;

import com.veltavo.videoplayer.common.ads.event.AdBreakEvent;

import io.reactivex.t;

public interface SsaiStateSource {

    t<AdBreakEvent> getAdStateEvents();

    t<Boolean> observeAdPlaying();
}
