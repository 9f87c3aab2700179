package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ads.AdBreak;
import com.veltavo.adtech.core.models.ads.LinearAd;

/**
 * Locates one ad: index, the ad, its break and its index within that break.
 */
public interface AdEvent {
    int getIndex();

    LinearAd getAd();

    AdBreak getAdBreak();

    int getAdIndex();
}
