package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ModelMarker;
import com.veltavo.adtech.core.models.ads.LinearAd;

/**
 * Provides information about the ad
 */
public interface AdPlaybackEvent extends ModelMarker, AdBreakAware {

    /**
     * Tells callers whether getAd holds an ad for this event.
     */
    boolean isAdAvailable();

    LinearAd getAd();

    int getAdIndex();

}
