/*
 * Passes each player callback payload unchanged to the analytics service given at construction,
 * with one override per payload type. The class keeps no state and does no filtering, batching,
 * reordering or transformation. Each event goes to trackEvent directly, on whatever thread the
 * player invokes the callback. The call used is the trackEvent chosen at compile time for that
 * payload's static type.
 */
package com.veltavo.plus.adtech

import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.android.events.payloads.AdBeaconPayload
import com.veltavo.android.events.payloads.AdBreakBeaconPayload
import com.veltavo.android.events.payloads.AdBreakPayload
import com.veltavo.android.events.payloads.AdPayload
import com.veltavo.android.events.payloads.AmazonA9Payload
import com.veltavo.android.events.payloads.ChapterPayload
import com.veltavo.android.events.payloads.InteractionClickPayload
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.VideoViewBeaconPayload
import com.veltavo.plus.analytics.services.AnalyticsService

/**
 * Player Callback to forward the Player Events to the AnalyticsService.
 */
class PlayerEventForwarder(val discoveryEventTracker: AnalyticsService) : PlayerCallback {

    override fun FireAdBreakEvent(adBreakPayload: AdBreakPayload) {
        discoveryEventTracker.trackEvent(adBreakPayload)
    }

    /**
     * Click interactions take the same path as every other event, with no click-specific handling
     * here.
     */
    override fun FireAdClickToContact(adClickPayload: InteractionClickPayload) {
        discoveryEventTracker.trackEvent(adClickPayload)
    }

    override fun FireAdEvent(adPayload: AdPayload) {
        discoveryEventTracker.trackEvent(adPayload)
    }

    override fun FireBeaconAdBreakEvent(adBreakBeaconPayload: AdBreakBeaconPayload) {
        discoveryEventTracker.trackEvent(adBreakBeaconPayload)
    }

    /**
     * Beacon payloads are forwarded exactly like their non-beacon counterparts; nothing here tells
     * them apart.
     */
    override fun FireBeaconAdEvent(adBeaconPayload: AdBeaconPayload) {
        discoveryEventTracker.trackEvent(adBeaconPayload)
    }

    override fun FireBeaconAmazonA9Event(amazonA9Payload: AmazonA9Payload) {
        discoveryEventTracker.trackEvent(amazonA9Payload)
    }

    override fun FireBeaconVideoViewEvent(videoViewBeaconPayload: VideoViewBeaconPayload) {
        discoveryEventTracker.trackEvent(videoViewBeaconPayload)
    }

    override fun FireChapterEvent(chapterPayload: ChapterPayload) {
        discoveryEventTracker.trackEvent(chapterPayload)
    }

    override fun FirePlaybackEvent(playbackPayload: PlaybackPayload) {
        discoveryEventTracker.trackEvent(playbackPayload)
    }

    override fun FireVideoPlayerEvent(videoPlayerPayload: VideoPlayerPayload) {
        discoveryEventTracker.trackEvent(videoPlayerPayload)
    }
}
