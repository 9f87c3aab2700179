package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class GetUserLocaleUseCase(private val sonicRepository: SonicRepository) {

    /**
     * Returns the user's first translation language tag (the repository's resolveLanguage), or an empty
     * string when there is none or no user is stored.
     */
    fun getUserLocale(): String {
        return runCatching { sonicRepository.resolveLanguage() }.getOrDefault("")
    }
}
