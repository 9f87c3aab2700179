/*
 * Records a viewer's progress on one video: whether it was viewed or completed, when playback last
 * started, and the saved position.
 */
package com.veltavo.sonicclient.model;

import java.util.Date;

public final class SViewingHistory {
    private boolean isCompleted;
    private boolean isViewed;
    private Date lastStartedTimestamp;
    /**
     * Primitive int, so it reads as 0 when never set, and a saved position of 0 looks the same as
     * no saved position.
     */
    private int position;

    public final Date getLastStartedTimestamp() {
        return this.lastStartedTimestamp;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isCompleted() {
        return this.isCompleted;
    }

    public final boolean isViewed() {
        return this.isViewed;
    }

    public final void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public final void setLastStartedTimestamp(Date lastStartedTimestamp) {
        this.lastStartedTimestamp = lastStartedTimestamp;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

}
