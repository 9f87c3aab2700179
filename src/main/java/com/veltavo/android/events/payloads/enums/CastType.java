package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Cast target written into payloads.
 */
public enum CastType {
    @SerializedName("chromecast")
    CHROMECAST,
    @SerializedName("airplay")
    AIRPLAY
}
