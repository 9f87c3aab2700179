package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ads.Chapter;

/**
 * Range of an ad cue and its pod index.
 */
public interface AdCueEvent {

    Chapter getAdRange();

    int getPodIndex();
}
