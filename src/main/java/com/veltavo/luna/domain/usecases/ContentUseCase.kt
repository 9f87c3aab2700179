/*
 * Implements PlaybackResolver by forwarding video and channel playback requests straight to the
 * repository and returning its Flowable streams with no mapping or error handling.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.contentresolver.PlaybackResolver
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Flowable

/**
 * Holds only the repository, so each call depends entirely on what the repository returns.
 */
class ContentUseCase(
  private val sonicRepository: SonicRepository
) : PlaybackResolver {
  override fun getVideoPlayback(
    playbackInfo: SVideoPlaybackInfo
  ): Flowable<SVideoPlaybackResponseV3> =
    sonicRepository.getVideoPlaybackResponse(playbackInfo)

  override fun getChannelPlayback(
    playbackInfo: SChannelPlaybackInfo
  ): Flowable<SChannelPlaybackResponseV3> =
    sonicRepository.getChannelPlayback(playbackInfo)
}
