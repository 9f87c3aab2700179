/*
 * Describes a playback event for an ad break, giving its index, position, id, break type, duration
 * and whether it started or completed.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.common.Duration;

public interface AdBreakEvent extends PlaybackEvent {

    /**
     * Each constant keeps a lowercase string that getValue returns, so COMPLETE gives complete.
     */
    enum AdBreakEventType {
        START("start"),
        COMPLETE("complete");

        public final String value;

        AdBreakEventType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }


    int getBreakIndex();
    AdBreakEventType getType2();
    String getBreakType();
    Duration getDuration();
    int getPosition();

    String getBreakId();
}
