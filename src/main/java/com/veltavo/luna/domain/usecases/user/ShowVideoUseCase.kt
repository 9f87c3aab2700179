/*
 * Loads a show's video from SonicRepository by showAltId and converts the SVideo into a Video with
 * VideoMapper.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.mappers.VideoMapper
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Single

class ShowVideoUseCase(
    private val sonicRepository: SonicRepository,
    private val videoMapper: VideoMapper
) {

    private fun mapVideo(video: SVideo): Video {
        return videoMapper.map(video)
    }

    /**
     * Mapping runs only on a successful response. Repository errors pass through the Single
     * untouched.
     */
    fun getShowVideo(showAltId: String): Single<Video> {
        return sonicRepository.getShowVideo(showAltId)
            .map(::mapVideo)
    }
}
