/*
 * Immutable pair of start and end times in milliseconds, exposed as public final fields and
 * getters; no ordering between them is checked.
 */
package com.veltavo.videoplayer.common.ads;

public final class AdTimeRange {

    public final long startMillis;
    public final long endMillis;

    public AdTimeRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public final long getEndMillis() {
        return this.endMillis;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }
}
