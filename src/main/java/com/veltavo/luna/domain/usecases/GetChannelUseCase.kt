/*
 * Passes a channel lookup by id straight to the Sonic repository, returning its Flowable
 * unchanged.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.data.SonicRepository
import io.reactivex.Flowable

class GetChannelUseCase(private val sonicRepository: SonicRepository) {

    fun getChannel(channelId: String): Flowable<Channel> =
        sonicRepository.getChannel(channelId)
}
