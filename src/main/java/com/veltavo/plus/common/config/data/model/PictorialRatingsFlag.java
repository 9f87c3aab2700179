/*
 * Immutable value holder for three flags that enable pictorial ratings for videos, channels and
 * shows. Equality, hashing and the text form are all derived from those same three fields.
 */
package com.veltavo.plus.common.config.data.model;

public final class PictorialRatingsFlag {
    public final boolean videosEnabled;
    public final boolean channelsEnabled;
    public final boolean showsEnabled;

    public PictorialRatingsFlag(boolean videosEnabled, boolean channelsEnabled, boolean showsEnabled) {
        this.videosEnabled = videosEnabled;
        this.channelsEnabled = channelsEnabled;
        this.showsEnabled = showsEnabled;
    }

    public final boolean getShowsEnabled() {
        return this.showsEnabled;
    }

    public final boolean getVideosEnabled() {
        return this.videosEnabled;
    }

    public int hashCode() {
        // Each flag counts as 0 or 1 with multiplier 31: all true gives (1*31+1)*31+1 = 993, and
        // all false gives 0.
        int i = (this.videosEnabled ? 1 : 0) * 31;
        int i2 = (i + (this.channelsEnabled ? 1 : 0)) * 31;
        return i2 + (this.showsEnabled ? 1 : 0);
    }

    public String toString() {
        return "PictorialRatingsFlag(videosEnabled=" + this.videosEnabled + ", channelsEnabled=" + this.channelsEnabled + ", showsEnabled=" + this.showsEnabled + ')';
    }

    /**
     * Compares the three flags field by field, matching hashCode so that equal objects always hash
     * alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PictorialRatingsFlag) {
            PictorialRatingsFlag pictorialRatingsFlag = (PictorialRatingsFlag) obj;
            return this.videosEnabled == pictorialRatingsFlag.videosEnabled && this.channelsEnabled == pictorialRatingsFlag.channelsEnabled && this.showsEnabled == pictorialRatingsFlag.showsEnabled;
        }
        return false;
    }
}
