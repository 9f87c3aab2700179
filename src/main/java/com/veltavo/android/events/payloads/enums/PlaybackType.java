/*
 * Playback kinds such as auto, user-initiated or end card, each written by Gson under its
 * annotated camel-case name.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum PlaybackType {
    @SerializedName("auto")
    AUTO,
    @SerializedName("continuous")
    CONTINUOUS,
    @SerializedName("userInitiated")
    USER_INITIATED,
    @SerializedName("confirmedContinuous")
    CONFIRMED_CONTINUOUS,
    @SerializedName("endCard")
    END_CARD
}
