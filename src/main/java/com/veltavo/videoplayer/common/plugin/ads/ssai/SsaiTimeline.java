/*
 * Reports a total duration and converts a raw position into an adjusted one.
 */
package com.veltavo.videoplayer.common.plugin.ads.ssai;

public interface SsaiTimeline {
    long getDuration();

    long getAdjustedPosition(long pos);
}
