/*
 * Declares one dispatch method per event model, so each kind of event is handed over through its
 * own entry point; what dispatching does is left to implementations.
 */
package com.veltavo.adtech.eventstream.module;

import com.veltavo.adtech.eventstream.models.AdBeaconEvent;
import com.veltavo.adtech.eventstream.models.AdBreakEvent;
import com.veltavo.adtech.eventstream.models.AdEvent;
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent;
import com.veltavo.adtech.eventstream.models.AdTrackingEvent;
import com.veltavo.adtech.eventstream.models.BeaconDeliveryEvent;
import com.veltavo.adtech.eventstream.models.ClientEvent;
import com.veltavo.adtech.eventstream.models.SessionEvent;
import com.veltavo.adtech.eventstream.models.StreamEvent;

public interface EventDispatcher {
    void dispatchAdEvent(AdEvent event);
    void dispatchAdPlaybackEvent(AdPlaybackEvent event);
    void dispatchAdBreakEvent(AdBreakEvent event);
    void dispatchStreamEvent(StreamEvent event);
    void dispatchAdTrackingEvent(AdTrackingEvent event);
    /**
     * Unlike the other event models shown, SessionEvent does not extend PlaybackEvent.
     */
    void dispatchSessionEvent(SessionEvent event);
    void dispatchAdBeaconEvent(AdBeaconEvent event);
    void dispatchClientEvent(ClientEvent event);
    /**
     * BeaconDeliveryEvent and AdBeaconEvent both carry a beacon data provider but are dispatched
     * through separate methods.
     */
    void dispatchBeaconDeliveryEvent(BeaconDeliveryEvent event);
}
