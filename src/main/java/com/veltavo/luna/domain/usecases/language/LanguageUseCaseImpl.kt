package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.features.localization.LanguagePersistence
import io.reactivex.Completable as b

internal class LanguageUseCaseImpl(private val sonicRepository: SonicRepository, private val languagePersistentDataSource: LanguagePersistence) : LanguageUseCase {

    /**
     * The write runs inside b.s, so nothing is stored until the returned Completable is
     * subscribed.
     */
    override fun setAppLanguage(language: String): b {
        return b.fromAction {
            storeLanguageLocally(language)
        }
    }

    /**
     * The language is stored locally only after the remote update completes; if that update fails,
     * the local value stays unchanged.
     */
    override fun setContentLanguage(language: String): b {
        return sonicRepository.updateUserPlayerAttributes(language)
            .ignoreElement()
            .andThen(b.fromAction { storeLanguageAfterUpdate(language) })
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
