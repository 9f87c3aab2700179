/*
 * Describes a playback event for an ad starting, completing or being skipped, with its duration
 * and position.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.common.Duration;

public interface AdPlaybackEvent extends PlaybackEvent {

    /**
     * Each action keeps a lowercase string, so SKIP gives skip through value or getValue.
     */
    enum  AdPlaybackAction {
        START("start"),
        COMPLETE("complete"),
        SKIP("skip");

        public final String value;

        AdPlaybackAction(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    Duration getDuration();
    AdPlaybackAction getAction();
    int getPosition();

}
