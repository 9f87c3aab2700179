/*
 * Describes a delivery event for an ad tracking beacon, naming the ad, asset, campaign and
 * creatives, and a tracking type that runs from impression through the quartiles to clicks.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.core.models.DataProvider;

public interface AdTrackingEvent extends DeliveryEvent {
    enum TrackingType {
        IMPRESSION,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPELTE,
        CLICK_THROUGH,
        CLICK_TRACKING
    }

    String getAdId();
    String getAssetId();
    DataProvider getBeacon();
    String getBreakType();
    String getCampaignId();
    Duration getDuration();
    TrackingType getBeaconType();
    String getCreativeId();
    String getThirdPartyCreativeId();

}
