/*
 * Holds a video's alternative identifiers, mapped by Gson's @SerializedName rather than Jackson
 * annotations, so these JSON names apply only when Gson does the parsing.
 */
package com.veltavo.sonicclient.model;

import com.google.gson.annotations.SerializedName;

public final class SVideoIdentifiers {
    @SerializedName("analyticsId")
    private String analyticsId;
    @SerializedName("epgId")
    private String epgId;
    @SerializedName("freewheel")
    private String freewheel;
    /**
     * The JSON key is originalMediaId, while the field and its getter keep the spelling
     * originalMEdiaId.
     */
    @SerializedName("originalMediaId")
    private String originalMEdiaId;

    public final String getAnalyticsId() {
        return this.analyticsId;
    }

    public final String getEpgId() {
        return this.epgId;
    }

    public final String getFreewheel() {
        return this.freewheel;
    }

    public final String getOriginalMEdiaId() {
        return this.originalMEdiaId;
    }

}
