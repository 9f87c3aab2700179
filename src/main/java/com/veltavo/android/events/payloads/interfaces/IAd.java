/*
 * Read-only accessors for one ad's identifiers, break type, duration and beacon type; duration is
 * a boxed Float, so it can be null.
 */
package com.veltavo.android.events.payloads.interfaces;

import com.veltavo.android.events.payloads.enums.BeaconType;

public interface IAd {
    String getAdId();

    String getAssetId();

    String getBreakType();

    String getCampaignId();

    String getCreativeId();

    Float getDuration();

    String getThirdPartyCreativeId();

    BeaconType getBeaconType();
}
