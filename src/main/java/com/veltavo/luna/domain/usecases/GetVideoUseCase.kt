/*
 * Passes a video lookup by id straight to the Sonic repository, returning its Flowable of SVideo
 * unchanged.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Flowable

class GetVideoUseCase(
    private val sonicRepository: SonicRepository
) {
    fun getVideo(videoId: String): Flowable<SVideo> =
        sonicRepository.getVideo(videoId)
}
