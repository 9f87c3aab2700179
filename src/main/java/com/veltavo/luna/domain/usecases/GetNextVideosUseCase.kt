/*
 * Fetches related videos and converts each SVideo into a Video, keeping their order.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Single

class GetNextVideosUseCase(private val sonicRepository: SonicRepository) {

  fun getNextVideos(videoId: String, quantity: Int): Single<List<Video>> =
    sonicRepository.getRelatedVideos(videoId, quantity)
      .toObservable()
      .flatMapIterable { it }
      .map { sVideoToVideo(it) }
      .toList()

  private fun sVideoToVideo(sVideo: SVideo) = Video.create(sVideo)

  companion object
}
