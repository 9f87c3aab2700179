package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository
import kotlinx.coroutines.runBlocking

class GetUserLocaleUseCase(private val sonicRepository: SonicRepository) {

    /**
     * Returns the user's first translation language tag, or an empty string when there is none.
     */
    fun getUserLocale(): String {
        return runBlocking(sonicRepository.scope) {
            sonicRepository.getMe().getOrNull()?.clientTranslationLanguageTags?.firstOrNull() ?: ""
        }
    }
}
