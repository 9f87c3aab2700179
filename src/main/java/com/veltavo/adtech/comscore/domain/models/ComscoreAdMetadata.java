package com.veltavo.adtech.comscore.domain.models;

import java.util.Map;

/**
 * Comscore ad metadata
 */
public interface ComscoreAdMetadata {

    public String getAdId();

    public String getAdSystem();

    public String getTitle();

    public String getCreativeId();

    public long getLength();

    public AdPlacement getAdPlacement();

    public AdScope getAdScope();

    public AdMultiplicity getAdCount();

    public Map<String,String> getCustomFields();

    /**
     * Single value, so the ad count is always reported as multiple.
     */
    static enum AdMultiplicity {
        MULTIPLE;

        private AdMultiplicity() {
        }
    }

    static enum AdScope {
        NATIONAL;

        private AdScope() {
        }
    }

    /**
     * LIVE and OTHER apply to non on-demand streams; the rest to on-demand by break position.
     */
    static enum AdPlacement {
        LIVE,
        OTHER,
        ON_DEMAND_PRE_ROLL,
        ON_DEMAND_MID_ROLL,
        ON_DEMAND_POST_ROLL;

        private AdPlacement() {
        }
    }
}
