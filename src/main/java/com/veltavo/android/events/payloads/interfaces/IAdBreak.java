/*
 * Read-only accessors for an ad break's type, boxed Float duration and beacon type.
 */
package com.veltavo.android.events.payloads.interfaces;

import com.veltavo.android.events.payloads.enums.BeaconType;

public interface IAdBreak {
    String getBreakType();

    Float getDuration();

    BeaconType getBeaconType();
}
