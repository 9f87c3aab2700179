/*
 * Kinds of playback resource; Gson maps each constant to and from its annotated lowercase string.
 */
package com.veltavo.player.resolver.gps.api.model;

import com.google.gson.annotations.SerializedName;

public enum ResourceType {
    @SerializedName("manifest") MANIFEST,
    @SerializedName("drm") DRM;
}
