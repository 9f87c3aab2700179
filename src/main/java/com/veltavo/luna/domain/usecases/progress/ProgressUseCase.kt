/*
 * Reports playback: for a channel only the live flag and channel id are sent, otherwise the live
 * flag, media id and seconds go as video progress.
 */
package com.veltavo.luna.domain.usecases.progress

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

class ProgressUseCase (private val sonicRepository: SonicRepository){

    fun updateProgress(isChannel: Boolean, isLive : Boolean, mediaId : String, channelId : String, seconds : Long) : Completable =
            if(isChannel){
                sonicRepository.reportChannel(isLive, channelId)
            } else {
                sonicRepository.reportVideoProgress(isLive, mediaId, seconds)
            }

}
