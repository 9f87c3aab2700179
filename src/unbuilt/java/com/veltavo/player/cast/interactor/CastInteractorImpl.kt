/*
 * Builds the real CastInteractor through Kotlin interface delegation, forwarding each capability
 * interface to one injected handler. The media loader backs both MetadataSink and TitleProvider,
 * and the events coordinator backs CastEventSource. Only loadContent and release are written here,
 * and they drive the lifecycle of those same handlers.
 */
package com.veltavo.player.cast.interactor

import com.veltavo.player.cast.CastController
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.audio.AudioTrackController
import com.veltavo.player.cast.audio.DefaultAudioTrackHandler
import com.veltavo.player.cast.button.CastButtonBinder
import com.veltavo.player.cast.captions.CaptionsController
import com.veltavo.player.cast.captions.DefaultCaptionTrackHandler
import com.veltavo.player.cast.channel.ChannelListener
import com.veltavo.player.cast.channel.DefaultCastMessageChannel
import com.veltavo.player.cast.command.CastCommandController
import com.veltavo.player.cast.data.CastMediaMarker
import com.veltavo.player.cast.data.MetadataSink
import com.veltavo.player.cast.data.TitleProvider
import com.veltavo.player.cast.dialog.CastDialogLauncher
import com.veltavo.player.cast.events.CastEventSource

internal class CastInteractorImpl(
    private val castEventsCoordinator: CastController,
    private val castButtonHandler: CastButtonBinder,
    private val castCommandHandler: CastCommandController,
    private val castDialogManager: CastDialogLauncher,
    private val castAudioHandler: DefaultAudioTrackHandler,
    private val castCaptionsHandler: DefaultCaptionTrackHandler,
    private val castMediaLoader: CastMediaLoader,
    private val castChannelHandler: DefaultCastMessageChannel
) : CastInteractor,
    CastButtonBinder by castButtonHandler,
    CastCommandController by castCommandHandler,
    CastEventSource by castEventsCoordinator,
    CastDialogLauncher by castDialogManager,
    AudioTrackController by castAudioHandler,
    CaptionsController by castCaptionsHandler,
    MetadataSink by castMediaLoader,
    TitleProvider by castMediaLoader,
    ChannelListener by castChannelHandler {

    /**
     * Starts the events coordinator and hands the media marker to the media loader.
     * @param castMediaMarker The media marker passed on to the media loader
     */
    override fun loadContent(castMediaMarker: CastMediaMarker) {
        // The coordinator is started on every loadContent call, before the marker is passed to the
        // loader as its custom data provider.
        castEventsCoordinator.start()
        castMediaLoader.setCustomDataProvider(castMediaMarker)
    }

    override fun release() {
        // Release resets the coordinator and clears the audio and caption subscriptions; the
        // button, command, dialog, loader and channel handlers are left as they are.
        castEventsCoordinator.reset()
        castAudioHandler.clearSubscriptions()
        castCaptionsHandler.clearSubscriptions()
    }
}
