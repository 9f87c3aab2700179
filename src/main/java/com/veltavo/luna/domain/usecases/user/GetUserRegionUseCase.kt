/*
 * Returns SonicRepository.getProfileName directly, synchronously and without transformation.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class GetUserRegionUseCase(private val sonicRepository: SonicRepository) {

    fun getUserRegion(): String {
        return sonicRepository.getProfileName()
    }
}
