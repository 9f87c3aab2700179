/*
 * Extends a playback event with a delivery status of sent or acknowledged.
 */
package com.veltavo.adtech.eventstream.models;

public interface DeliveryEvent extends PlaybackEvent {
    enum DeliveryStatus {
        SENT("sent"),
        ACKNOWLEDGED("acknowledged");

        DeliveryStatus(String value) {}
    }

    DeliveryStatus getStatus();
}
