package com.veltavo.adtech.comscore.domain.models;

import com.veltavo.adtech.common.Dims;
import com.veltavo.adtech.common.models.AdPlatform;

import java.util.Map;

/**
 * Comscore extended analytics properties
 */
public interface ComscoreAdAttributes {
    AdPlatform getPlatform();

    String getPublisher();

    String getNetworkId();

    String getStationId();

    String getRegion();

    String getLanguage();

    /**
     * Boxed, so an episode number can be absent as null.
     */
    Integer getEpisodeNumber();

    String getEpisodeName();

    /**
     * Primitive flag, so live status is always present.
     */
    boolean isLive();

    String getRating();

    String getGenreCode();

    Map<String, String> getLabels();

    Dims getDimensions();
}
