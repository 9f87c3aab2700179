/*
 * Connectable client that holds an AudioTrackController and declares no members.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.audio.AudioTrackController

internal class CastAudioClientImpl(
    private val castAudioHandler: AudioTrackController
) : ClientConnectable
