/*
 * Implements GetContentUseCase by passing the parameter straight to LunaChannelRepository and
 * returning its Flow of Video unchanged.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.data.repositories.LunaChannelRepository
import kotlinx.coroutines.flow.Flow

internal class GetContentUseCase2(
    private val contentRepository: LunaChannelRepository
) : GetContentUseCase {
    override operator fun invoke(param: String): Flow<Video> {
        return contentRepository.getVideoFlow(param)
    }
}
