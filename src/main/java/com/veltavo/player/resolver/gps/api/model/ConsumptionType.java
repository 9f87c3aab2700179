/*
 * Ways content is consumed; Gson reads and writes each constant as its annotated lowercase string.
 */
package com.veltavo.player.resolver.gps.api.model;

import com.google.gson.annotations.SerializedName;

public enum ConsumptionType {
    @SerializedName("offline") OFFLINE,
    @SerializedName("streaming") STREAMING;
}
