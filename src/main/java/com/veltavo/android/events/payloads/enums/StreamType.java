/*
 * Stream kinds vod, live and channel, serialized by Gson under those names.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum StreamType {
    @SerializedName("vod")
    VOD,
    @SerializedName("live")
    LIVE,
    @SerializedName("channel")
    CHANNEL
}
