/*
 * Video codec identifiers, each serialized by Gson under its lowercase annotated name, for example
 * H265 as h265.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum VideoCodecEnum {
    @SerializedName("h264")
    H264,
    @SerializedName("h265")
    H265,
    @SerializedName("av1")
    AV1,
    @SerializedName("vp9")
    VP9,
    @SerializedName("vvc")
    VVC,
    @SerializedName("lcevc")
    LCEVC
}
