/*
 * Describes one TV listing entry: show and episode identity, start time, language, production
 * details and external ids. The class exposes getters and no setters, so its values can be set
 * only through reflection-based deserialization and stay read-only to other code.
 */
package com.veltavo.sonicclient.model;

import java.util.Date;
import java.util.List;

public final class STvListingItem extends SBaseObject {
    private String certification;
    private CustomAttributes customAttributes;
    private String description;
    /**
     * Numeric fields use boxed types, so duration, episode, productionYear and season are null
     * rather than zero when absent, and unboxing them without a check throws.
     */
    private Long duration;
    private String epgReference;
    private Integer episode;
    private String eventName;
    private String lang;
    /**
     * Each entry is a country string as sent; the list itself is null when absent.
     */
    private List<String> originalCountries;
    private Integer productionYear;
    private Integer season;
    private String showId;
    private String showName;
    private Date utcStart;
    private String videoId;

    public final String getCertification() {
        return this.certification;
    }

    public final CustomAttributes getCustomAttributes() {
        return this.customAttributes;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getEpgReference() {
        return this.epgReference;
    }

    public final Integer getEpisode() {
        return this.episode;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final String getLang() {
        return this.lang;
    }

    public final List<String> getOriginalCountries() {
        return this.originalCountries;
    }

    public final Integer getProductionYear() {
        return this.productionYear;
    }

    public final Integer getSeason() {
        return this.season;
    }

    public final String getShowId() {
        return this.showId;
    }

    public final String getShowName() {
        return this.showName;
    }

    public final Date getUtcStart() {
        return this.utcStart;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    /**
     * Nested holder for the external event and show ids, likewise with getters only.
     */
    public static final class CustomAttributes {
        private String externalEventId;
        private String externalShowId;

        public final String getExternalEventId() {
            return this.externalEventId;
        }

        public final String getExternalShowId() {
            return this.externalShowId;
        }

    }

}
