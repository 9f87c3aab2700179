/*
 * Exposes a suspend deleteContent that forwards the id to the repository's submitVideo and returns
 * the Retrofit Response as is.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.LunaChannelRepository
import retrofit2.Response

class ContentRequestUseCase(
    private val contentRepository: LunaChannelRepository
) {

    suspend fun deleteContent(id: String): Response<Void> {
        return contentRepository.submitVideo(id)
    }
}
