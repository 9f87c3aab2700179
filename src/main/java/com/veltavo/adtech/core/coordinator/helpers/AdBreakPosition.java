package com.veltavo.adtech.core.coordinator.helpers;

import com.veltavo.adtech.core.models.ads.AdBreak;

/**
 * Pairs an ad break with its index in the timeline's ad break list.
 */
public interface AdBreakPosition {
    int getIndex();
    AdBreak getAdBreak();
}
