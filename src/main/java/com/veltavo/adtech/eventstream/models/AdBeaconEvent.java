/*
 * Describes a delivery event for an ad beacon, giving its data provider, beacon type, break type
 * and duration.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.core.models.DataProvider;

public interface AdBeaconEvent extends DeliveryEvent {
    enum BeaconType2 {
        IMPRESSION,
        COMPLETE
    }

    DataProvider getBeacon();
    BeaconType2 getBeaconType();
    String getBreakType();
    Duration getDuration();
}
