/*
 * Maps each video type choice to its type string; combined choices are comma-separated, so
 * EpisodeFollowUp gives "EPISODE,FOLLOW_UP".
 */
package com.veltavo.sonicclient.model;

public enum SVideoType {
    Episode("EPISODE"),
    Clip("CLIP"),
    Live("LIVE"),
    EpisodeFollowUp("EPISODE,FOLLOW_UP"),
    EpisodeFollowUpLive("EPISODE,FOLLOW_UP,LIVE");

    private final String value;

    SVideoType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
