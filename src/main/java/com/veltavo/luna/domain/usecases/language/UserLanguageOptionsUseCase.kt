package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class UserLanguageOptionsUseCase(
    private val sonicRepository: SonicRepository
) {

    /**
     * Fetch and combine sonic user languages. The first element of the list will
     * always be the user default audio language
     * @return Single with the list of user languages
     */
    fun getUserLanguageOptions(): Single<List<String>> {
        // An error becomes "", so the combined list can start with an empty entry.
        val defaultLanguage = sonicRepository.getPlayerUserId()
            .onErrorReturnItem("")

        // An error becomes an empty list, so zip still emits and the default language alone
        // remains.
        val languages = sonicRepository.getLanguages()
            .onErrorReturnItem(emptyList())

        return defaultLanguage.zipWith(languages, getLanguageCombiner())
    }

    private fun getLanguageCombiner() =
        BiFunction { userDefaultAudioLanguage: String, allUserLanguages: List<String> ->
            combineLanguages(userDefaultAudioLanguage, allUserLanguages)
        }

    companion object {
        fun combineLanguages(
            userDefaultAudioLanguage: String,
            allUserLanguages: List<String>
        ): List<String> {
            // The default goes first so it leads the result; its later repeat is what the
            // duplicate removal drops.
            return (listOf(userDefaultAudioLanguage) + allUserLanguages).distinct()
        }
    }
}
