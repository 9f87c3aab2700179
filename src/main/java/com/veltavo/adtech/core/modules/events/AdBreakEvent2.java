/*
 * Exposes an ad break together with an integer index.
 */
package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ads.AdBreak;

public interface AdBreakEvent2 {
    int getIndex();

    AdBreak getAdBreak();
}
