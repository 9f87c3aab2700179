/*
 * Describes a delivery event that adds only the beacon's data provider.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.core.models.DataProvider;

public interface BeaconDeliveryEvent extends DeliveryEvent {
    DataProvider getBeacon();
}
