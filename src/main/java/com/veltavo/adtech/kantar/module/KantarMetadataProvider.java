/*
 * Supplies key-value metadata maps: one default set, and one for each linear ad.
 */
package com.veltavo.adtech.kantar.module;

import com.veltavo.adtech.core.models.ads.LinearAd;

import java.util.Map;

public interface KantarMetadataProvider {

    Map<String, Object> getDefaultMetadata();

    Map<String, Object> getAdMetadata(final LinearAd ad);

}
