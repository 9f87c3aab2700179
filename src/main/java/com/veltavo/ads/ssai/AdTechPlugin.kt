/*
 * Connects an SSAI plugin to the app's VideoPlayerController by acting as both the SsaiPlugin and
 * its SsaiView. Four EventSubjects carry ad, ad-break, ad-playing and metadata streams, and the
 * interface getters expose only their observables. Calls that would seek, publish ad events or set
 * ad breaks are dropped while the player is casting. setContent still loads the item while casting
 * but passes false as loadItem's second argument. getPlugins lists the overlay views reported as
 * obstructions, each with a purpose.
 */
package com.veltavo.ads.ssai

import android.widget.FrameLayout
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.ads.AdTimeRange
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import com.veltavo.videoplayer.common.ads.event.AdEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.metadata.TimedMetadataList
import com.veltavo.videoplayer.common.plugin.ads.AdEvent as AdsEvent
import com.veltavo.videoplayer.common.plugin.ads.ssai.ObstructingView
import com.veltavo.videoplayer.common.plugin.ads.ssai.ObstructingView.ObstructingPurpose.CLOSE_AD
import com.veltavo.videoplayer.common.plugin.ads.ssai.ObstructingView.ObstructingPurpose.OTHER
import com.veltavo.videoplayer.common.plugin.ads.ssai.ObstructingView.ObstructingPurpose.VIDEO_CONTROLS
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiPlugin
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiView
import io.reactivex.Observable

class AdTechPlugin(
    private val adPublisher: EventSubject<AdsEvent>,
    private val player: VideoPlayerController
) : SsaiPlugin, SsaiView {

    /**
     * Public, so code holding the plugin can emit into these subjects directly; plugin consumers
     * only observe them through the methods below.
     */
    val adEventSubject = EventSubject<AdEvent>()
    val adBreakSubject = EventSubject<AdBreakEvent>()
    val adPlayingSubject = EventSubject<Boolean>()
    val metadataSubject = EventSubject<TimedMetadataList>()

    override fun getAdEvents(): Observable<AdEvent> = adEventSubject.observable
    override fun getAdStateEvents(): Observable<AdBreakEvent> = adBreakSubject.observable
    override fun observeAdPlaying(): Observable<Boolean> = adPlayingSubject.observable
    override fun getMetadata(): Observable<TimedMetadataList> = metadataSubject.observable

    override fun getSsaiPlugin(): SsaiPlugin = this

    override fun seekTo(timeMs: Long) {
        // While casting, seek requests are dropped without notice.
        if (!player.isCasting()) {
            player.seekTo(timeMs)
        }
    }

    override fun onAdEvent(event: AdsEvent) {
        // While casting, the event is neither logged nor published to adPublisher.
        if (!player.isCasting()) {
            Logger.logMessage("onAdEvent : $event")
            adPublisher.emit(event)
        }
    }

    override fun setContent(mediaItem: MediaItem2) {
        Logger.logMessage("VST: AdTech initialised and called playNew()")
        // The second argument is true only when not casting, e.g. a local session passes true and
        // a cast session passes false.
        player.loadItem(
            mediaItem,
            !player.isCasting()
        )
    }

    override fun setAdBreaks(adBreaks: List<AdTimeRange>) {
        if (!player.isCasting()) {
            // While casting, the player's adsSubject keeps whatever ranges it held before.
            player.adsSubject.value = adBreaks
        }
    }

    /**
     * The !! throws NullPointerException if the controller has no player view at the time of the
     * call.
     */
    override fun getAdContainer(): FrameLayout = player.getPlayerView()!!

    /**
     * Views that are reported to the plugin as obstructions.
     */
    override fun getPlugins(): List<ObstructingView> {
        // Both player control views are marked VIDEO_CONTROLS and the close-ad button CLOSE_AD;
        // every other overlay view is marked OTHER.
        return listOf(
            ObstructingView(PlayerViewIds.adOverlayContainer, OTHER),
            ObstructingView(PlayerViewIds.adCountdownTimer, OTHER),
            ObstructingView(PlayerViewIds.adLabel, OTHER),
            ObstructingView(PlayerViewIds.learnMore, OTHER),
            ObstructingView(PlayerViewIds.dividerLearnMore, OTHER),
            ObstructingView(PlayerViewIds.playerControls, VIDEO_CONTROLS),
            ObstructingView(PlayerViewIds.playerControlsContainer, VIDEO_CONTROLS),
            ObstructingView(PlayerViewIds.playerOverlayContainer, OTHER),
            ObstructingView(PlayerViewIds.closeAdButton, CLOSE_AD),
            ObstructingView(PlayerViewIds.playerInfoOverlay, OTHER),
            ObstructingView(PlayerViewIds.playerTopBar, OTHER),
        )
    }
}
