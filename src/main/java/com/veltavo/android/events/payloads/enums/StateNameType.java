/*
 * Player state names (pip, fullscreen, cc, mute) as Gson serializes them.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum StateNameType {
    @SerializedName("pip")
    PIP,
    @SerializedName("fullscreen")
    FULLSCREEN,
    @SerializedName("cc")
    CC,
    @SerializedName("mute")
    MUTE
}
