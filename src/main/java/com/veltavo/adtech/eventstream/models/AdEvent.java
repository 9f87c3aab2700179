/*
 * Describes a playback event for one ad within a request, naming the ad, asset, campaign and
 * creatives along with placement, sequence, position, skippability and what happened.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.common.Duration;

public interface AdEvent extends PlaybackEvent {

    /**
     * Each constant keeps a camel-case string, such as pauseStart for PAUSE_START, read through
     * the public value field or getValue.
     */
    enum AdEventType {
        START("start"),
        PROGRESS("progress"),
        PAUSE_START("pauseStart"),
        PAUSE_STOP("pauseStop"),
        SEEK_START("seekStart"),
        SEEK_STOP("seekStop"),
        BUFFER_START("bufferStart"),
        BUFFER_STOP("bufferStop"),
        RESUME("resume"),
        COMPLETE("complete"),
        STOP("stop");

        public final String value;

        AdEventType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    String getRequestId();
    int getSequence();
    String getPlacement();
    AdEventType getEventType();
    String getAdId();
    String getAssetId();
    String getBreakType();
    String getCampaignId();
    String getCreativeId();
    Duration getDuration();
    String getThirdPartyCreativeId();
    boolean isSkippable();
    int getPosition();

}
