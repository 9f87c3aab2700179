/*
 * Contract that builds ComscoreAdMetadata from a linear ad together with an ad break.
 */
package com.veltavo.adtech.comscore.domain.services;

import com.veltavo.adtech.comscore.domain.models.ComscoreAdMetadata;
import com.veltavo.adtech.core.models.ads.AdBreak;
import com.veltavo.adtech.core.models.ads.LinearAd;

public interface ComscoreMetadataMapper {
    ComscoreAdMetadata toComscoreMetadata(LinearAd linearAd, AdBreak adBreak);
}
