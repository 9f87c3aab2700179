/*
 * Stores the app language locally at once, while the content language is first sent to the remote
 * repository and stored locally only after that succeeds. Both results are lazy Completables, and
 * setSubtitleLanguage simply forwards to setContentLanguage.
 */
package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.features.localization.LanguagePersistence
import io.reactivex.Completable

internal class LanguageUseCaseImpl(private val sonicRepository: SonicRepository, private val languagePersistentDataSource: LanguagePersistence) : LanguageUseCase {

    /**
     * The write runs inside Completable.fromAction, so nothing is stored until the returned Completable is
     * subscribed.
     */
    override fun setAppLanguage(language: String): Completable {
        return Completable.fromAction {
            storeLanguageLocally(language)
        }
    }

    /**
     * The result of updateUserPlayerAttributes is dropped by ignoreElement, and andThen runs the
     * local write only on success. If the remote update fails, the stored language is left
     * unchanged and the error reaches the caller.
     */
    override fun setContentLanguage(language: String): Completable {
        return sonicRepository.updateUserPlayerAttributes(language)
            .ignoreElement()
            .andThen(Completable.fromAction { storeLanguageAfterUpdate(language) })
    }

    @Deprecated("Common api now named to users rather than profiles", ReplaceWith("updateLanguage(language = String)"))
    override fun setSubtitleLanguage(language: String) = setContentLanguage(language)

    private fun storeLanguageAfterUpdate(language: String) {
        languagePersistentDataSource.setLanguage(language)
    }

    private fun storeLanguageLocally(language: String) {
        languagePersistentDataSource.setLanguage(language)
    }
}
