package com.veltavo.videoplayer.common.plugin.ads.ssai;

import com.veltavo.videoplayer.common.ads.event.AdEvent;

import io.reactivex.t;

public interface AdEventSource {
    t<AdEvent> getAdEvents();
}
