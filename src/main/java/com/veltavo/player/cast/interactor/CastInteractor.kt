/*
 * Gathers the cast audio, button, command, event, captions, dialog, channel, metadata and title
 * contracts into one interface. It adds content loading and release, plus a lookup that pulls the
 * implementation from a Koin container.
 */
package com.veltavo.player.cast.interactor

import com.veltavo.player.cast.audio.AudioTrackController
import com.veltavo.player.cast.button.CastButtonBinder
import com.veltavo.player.cast.captions.CaptionsController
import com.veltavo.player.cast.channel.ChannelListener
import com.veltavo.player.cast.command.CastCommandController
import com.veltavo.player.cast.data.CastMediaMarker
import com.veltavo.player.cast.data.MetadataSink
import com.veltavo.player.cast.data.TitleProvider
import com.veltavo.player.cast.dialog.CastDialogLauncher
import com.veltavo.player.cast.di.KoinHolder
import com.veltavo.player.cast.events.CastEventSource

interface CastInteractor : AudioTrackController,
    CastButtonBinder,
    CastCommandController,
    CastEventSource,
    CaptionsController,
    CastDialogLauncher,
    ChannelListener,
    MetadataSink,
    TitleProvider {

    companion object {
        /**
         * Resolves the interactor from the cast SDK's Koin container.
         */
        fun getInstance(): CastInteractor {
            val koin = KoinHolder.koinApplication
            // When KoinHolder.koinApplication is null, the let block is skipped and interactor
            // stays null, so the !! below throws NullPointerException; Koin must be set up before
            // getInstance is called.
            val interactor: CastInteractor? = koin?.let {
                it.get<CastInteractor>()
            }
            return interactor!!
        }
    }

    fun loadContent(castMediaMarker: CastMediaMarker)

    fun release()
}
