/*
 * Beacon kinds for ad and video tracking, each serialized by Gson under its annotated wire name.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum BeaconType {
    @SerializedName("a9call")
    AMAZON_A9,
    @SerializedName("slotImpression")
    AD_BREAK_IMPRESSION,
    @SerializedName("impression")
    AD_IMPRESSION,
    @SerializedName("firstquartile")
    AD_FIRST_QUARTILE,
    @SerializedName("midpoint")
    AD_MIDPOINT,
    @SerializedName("thirdquartile")
    AD_THIRD_QUARTILE,
    @SerializedName("complete")
    AD_COMPLETE,
    @SerializedName("slotEnd")
    AD_BREAK_COMPLETE,
    /**
     * AD_CLICK_THROUGH and AD_CLICK_TRACKING share the name click, so both serialize identically
     * and cannot be told apart when click is read back.
     */
    @SerializedName("click")
    AD_CLICK_THROUGH,
    @SerializedName("click")
    AD_CLICK_TRACKING,
    @SerializedName("videoView")
    VIDEO_VIEW
}
