package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.data.repositories.LunaChannelRepository
import kotlinx.coroutines.flow.Flow

/**
 * A use case to get a Channel
 */
class ContentUseCase2(private val contentRepository: LunaChannelRepository) : GetDataUseCase {
    /**
     * Returns a flow of the Channel for the given param
     */
    override operator fun invoke(param: String): Flow<Channel> = contentRepository.getChannelFlow(param)
}
