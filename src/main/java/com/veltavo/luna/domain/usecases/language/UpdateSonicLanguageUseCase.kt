package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

/**
 * Updates sonic content language
 */
class UpdateSonicLanguageUseCase(private val sonicRepository: SonicRepository) {

    /**
     * Updates the content language online.
     *
     * @return a [Completable] with the changes result
     */
    fun updateUserLanguage(language: String): Completable {
        // Only completion matters; the value returned by the update call is discarded.
        return sonicRepository.updateUserPlayerAttributes(language).ignoreElement()
    }
}
