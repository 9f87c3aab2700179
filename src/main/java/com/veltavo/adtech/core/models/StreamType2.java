/*
 * Enumerates three stream types, each with a fixed string value and a rewindable flag; simulcast
 * and startover report rewindable, vod does not.
 */
package com.veltavo.adtech.core.models;

public enum StreamType2 {
    SIMULCAST("simulcast", true),
    STARTOVER("startover", true),
    VOD("vod", false);

    public final String value;
    public final boolean rewindable;

    StreamType2(String value, boolean rewindable) {
        this.value = value;
        this.rewindable = rewindable;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isRewindable() {
        return rewindable;
    }
}
