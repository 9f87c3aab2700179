package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ModelMarker;
import com.veltavo.adtech.core.models.ads.AdBreak;

/**
 * Provides information about the ad break
 */
public interface AdBreakAware extends ModelMarker {

    /**
     * The break this event belongs to.
     */
    AdBreak getAdBreak();
}
