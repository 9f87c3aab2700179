/*
 * Suspends on the repository's removal of an item from continue watching and returns the raw
 * Retrofit response, so callers check its status themselves.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import retrofit2.Response

class PerformRequestUseCase(
    private val repository: SonicRepository
) {

    suspend fun performRequest(id: String): Response<Void> {
        return repository.removeContinueWatching(id)
    }
}
