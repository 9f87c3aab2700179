/*
 * Keeps a value taken from ad start events and, when dismiss is called, sets the app lifecycle's
 * foreground flag to false and opens that value through the URL resolver using the view context's
 * activity. The clickUrl field is the only state shared between onAdEvent and dismiss. Until an
 * AdStart carrying data arrives, dismiss does nothing. The other plugin callbacks have empty
 * bodies.
 */
package com.veltavo.ads.click

import com.veltavo.di.KoinManager
import com.veltavo.player.cast.state.CastState
import com.veltavo.utils.lifecycle.AppLifecycle
import com.veltavo.utils.url.UrlOpener
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.PluginEventType
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.AdPayload2
import com.veltavo.videoplayer.common.plugin.ads.click.ClickAdContext as AdClickPluginContext
import com.veltavo.videoplayer.common.plugin.ads.click.ClickAdPlugin
import com.veltavo.videoplayer.common.utils.url.UrlResolver
import org.koin.core.Koin

/**
 * Remembers the URL of the current ad and opens it in an external page when the ad is clicked
 */
class AdClickPlugin(
    private val urlOpener: UrlResolver,
    private var adClickPluginView: AdClickPluginContext,
    koinInstance: Koin = KoinManager.getKoin()
) : ClickAdPlugin<DiscoveryAdClickPluginConfig> {

    companion object {
        /**
         * Builds the resolver from the config's URL options. The Koin instance falls back to the
         * default from KoinManager.
         */
        fun createPlugin(
            view: AdClickPluginContext,
            config: DiscoveryAdClickPluginConfig
        ) = AdClickPlugin(
            urlOpener = UrlOpener.create(config.toUrlOptions()),
            adClickPluginView = view
        )
    }

    /**
     * Only AD_STATE is subscribed, so onAdEvent is the one callback that does work.
     */
    override val listeners = listOf(PluginEventType.AD_STATE)

    /**
     * Null until the first AdStart with data arrives. It is never cleared, so a later dismiss
     * reuses the last stored id.
     */
    private var clickUrl: String? = null

    /**
     * Resolved lazily from the given Koin instance the first time dismiss needs it.
     */
    private val lifecycle: AppLifecycle by koinInstance.inject()

    override fun onCoreEvent(videoMetaData: PlayerEvent) {}
    override fun onCastStateChanged(castState: CastState) {}
    override fun onViewEvent(videoPlayerState: PlayerEvent2) {}
    override fun onPluginEvent(event: LifecycleEvent) {}
    override fun release() {}

    override fun onContentChanged(
        mediaItem: MediaItem2,
        appMetadata: AppMetadata
    ) { }

    override fun onAdEvent(event: AdEvent) {

        // The cast assumes AdStart data is always AdDetails; any other payload type throws
        // ClassCastException here.
        if (event is AdEvent.AdStart && event.hasData()) {
            clickUrl = (event.data as AdPayload2.AdEventData.AdDetails).id
        }
    }

    override fun dismiss() {
        // With nothing stored, dismiss returns without changing the foreground flag.
        clickUrl?.let {
            lifecycle.setForeground(false)
            // If the context has no activity, the foreground flag has already been set to false
            // but nothing is opened.
            adClickPluginView.activity?.let { activityContext ->
                urlOpener.resolve(it, activityContext)
            }
        }
    }
}
