/*
 * Release callback that calls release on an AudioTracksController and does nothing when handed
 * null.
 */
package com.veltavo.di

import com.veltavo.audio.AudioTracksController

internal object AudioReleaseAction : Function1<AudioTracksController?, Unit> {
  override fun invoke(audio: AudioTracksController?) {
    audio?.release()
  }
}
