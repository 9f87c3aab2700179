/*
 * Builds a send-beacon output event from a progress notification and a creative reference,
 * wrapping the creative in a new video view beacon.
 */
package com.veltavo.adtech.freewheel.videoview.module;

import com.veltavo.adtech.common.CreativeRef;
import com.veltavo.adtech.core.modules.events.PlayerEvent;
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon;

public final class FreewheelBeaconFactory {
    public static final VideoViewModuleOutputEvent.SendBeacon createBeacon(
            final PlayerEvent.Progress notification,
            final CreativeRef creativeRef,
            final boolean fanOut) {

        // Stays null unless both inputs are present, so callers must handle a null return whenever
        // either argument is null.
        VideoViewModuleOutputEvent.SendBeacon sendBeacon = null;

        if (notification != null && creativeRef != null) {
            final VideoViewBeacon beacon = new VideoViewBeacon(creativeRef);
            sendBeacon = new VideoViewModuleOutputEvent.SendBeacon(notification, beacon, fanOut);
        }

        return sendBeacon;
    }
}
