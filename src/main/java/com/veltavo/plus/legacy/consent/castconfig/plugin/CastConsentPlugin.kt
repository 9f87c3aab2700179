/*
 * Cast player plugin that listens to no event types and reacts only when app metadata is set. It
 * then extracts user consent and user details from the metadata params and pushes each non-null
 * result to the cast interactor, consent first.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin

import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEventType
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CastConsentPlugin : Plugin<Any>, KoinComponent {

    /**
     * Resolved from Koin lazily, on first use in setAppMetadata.
     */
    private val castInteractor: CastInteractor by inject()

    override val listeners: List<PluginEventType>
        get() = emptyList()

    override fun onAdEvent(event: AdEvent) {
    }

    override fun onCastStateChanged(castState: CastState) {

    }

    override fun onContentChanged(mediaItem: MediaItem2, appMetadata: AppMetadata) {

    }

    override fun onCoreEvent(videoMetaData: PlayerEvent) {
    }

    override fun onPluginEvent(event: LifecycleEvent) {
    }

    override fun onViewEvent(videoPlayerState: PlayerEvent2) {
    }

    override fun release() {
    }

    /**
     * Either extraction may yield null, in which case that update is skipped and the other still
     * runs.
     */
    override fun setAppMetadata(appMetadata: AppMetadata) {
        CastConfigUserMapper.INSTANCE.extractUserConsent(appMetadata.params)?.let {
            castInteractor.updateMetadata(it)
        }
        CastConfigUserMapper.INSTANCE.extractUser(appMetadata.params)?.let {
            castInteractor.updateMetadata(it)
        }
    }
}
