package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class GetUserLocaleUseCase(private val sonicRepository: SonicRepository) {

    /**
     * Returns the repository's profileImage value as is.
     */
    fun getUserLocale(): String {
        return sonicRepository.getProfileImage()
    }
}
