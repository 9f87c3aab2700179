package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.features.localization.LanguagePersistence
import io.reactivex.Single

/**
 * Returns remote stored language
 */
class GetUserLanguageUseCase(
    private val sonicRepository: SonicRepository,
    private val languagePersistentDataSource: LanguagePersistence
) {

    /**
     * Reads the stored language, if any.
     *
     * @return a plain old string
     */
    fun getStoredLanguage(): String {
        // Read synchronously from local persistence; callers treat a blank value as no stored
        // language.
        return languagePersistentDataSource.getLanguage()
    }

    /**
     * Returns a [Single] which resolves to the user language.
     * Always retrieves the current remote string from the API
     *
     * @return a [Single] of type [String]
     */
    fun getUserLanguage(): Single<String> {
        // Each subscription makes a new request, so later calls see updates made since.
        return sonicRepository.fetchCurrentString()
    }
}
