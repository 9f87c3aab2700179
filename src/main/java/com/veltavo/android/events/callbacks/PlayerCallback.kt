package com.veltavo.android.events.callbacks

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

/*
 * Player Callback interface
 */
interface PlayerCallback {

    /*
     * Event to fire ad break
     *
     * @param payload Ad break payload
     */
    fun FireAdBreakEvent(payload: AdBreakPayload)

    /*
     * Event to fire ad
     *
     * @param payload Ad payload
     */
    fun FireAdEvent(payload: AdPayload)

    /*
     * Event to fire chapter
     *
     * @param payload Chapter payload
     */
    fun FireChapterEvent(payload: ChapterPayload)

    /*
     * Event to fire playback
     *
     * @param payload Playback payload
     */
    fun FirePlaybackEvent(payload: PlaybackPayload)

    /*
     * Event to fire beacon ad break
     *
     * @param payload Ad break beacon payload
     */
    fun FireBeaconAdBreakEvent(payload: AdBreakBeaconPayload)

    /*
     * Event to fire beacon ad
     *
     * @param payload Ad beacon payload
     */
    fun FireBeaconAdEvent(payload: AdBeaconPayload)

    /*
     * Event to fire Amazon A9
     *
     * @param payload Amazon A9 payload
     */
    fun FireBeaconAmazonA9Event(payload: AmazonA9Payload)

    /*
     * Event to fire beacon video view
     *
     * @param payload Video view beacon payload
     */
    fun FireBeaconVideoViewEvent(payload: VideoViewBeaconPayload)

    /*
     * Event to fire ad click to contact
     *
     * @param payload Interaction click payload
     */
    fun FireAdClickToContact(payload: InteractionClickPayload) {}

    /*
     * Event to fire video player
     *
     * @param payload Video player payload
     */
    fun FireVideoPlayerEvent(payload: VideoPlayerPayload)
}
