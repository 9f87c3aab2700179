/*
 * Returns SonicRepository.getProfileId directly, without caching or transformation.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class GetAccessTokenUseCase(
    private val sonicRepository: SonicRepository
) {

    fun getAccessToken(): String {
        return sonicRepository.getProfileId()
    }
}
