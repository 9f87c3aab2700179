/*
 * Video quality levels that Gson serializes as the annotated strings, so JSON carries those
 * strings and not the constant names.
 */
package com.veltavo.player.resolver.gps.api.model;

import com.google.gson.annotations.SerializedName;

public enum VideoQuality {
    @SerializedName("best") BEST,
    @SerializedName("better") BETTER,
    @SerializedName("good") GOOD,
    @SerializedName("datasaver") DATASAVER;
}
