/*
 * Controller contract for an interactive ads overlay. It receives SSAI overlay events, holds an
 * overlay view, shows or hides the overlay, and binds to a player that offers both observables and
 * ad events.
 */
package com.veltavo.adtech.playeroverlays.interactiveads;

import com.veltavo.ads.ssai.AdOverlayEvent;
import com.veltavo.videoplayer.common.ads.AdEventSource;
import com.veltavo.videoplayer.common.core.PlayerObservables;

public interface InteractiveAdsController {
    void onSsaiEvent(AdOverlayEvent adOverlayEvent);

    void setOverlayView(InteractiveAdsOverlayView interactiveAdsOverlayView);

    void hideOverlay();

    void showOverlay();

    <V extends PlayerObservables & AdEventSource> void bindPlayer(V player);
}
