package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.core.models.data.Language
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SLanguageTag
import io.reactivex.Single
import java.util.Locale

class SupportedLanguagesUseCase(
    private val sonicRepository: SonicRepository
) {

    /**
     * Returns the list of languages that are supported by Sonic.
     *
     * @return Single of the list of supported languages
     */
    fun getSupportedLanguages(): Single<List<Language>> {
        return sonicRepository.getSupportedLanguages()
            .flattenAsObservable(flattenLanguages())
            .map { languageTag ->
                val languageId = languageTag.id.orEmpty()
                // An entry without an id gets an empty id, and its display name is built from an
                // empty tag.
                val displayName = getLanguageDisplayName(languageId)
                Language(
                    displayName,
                    languageId
                )
            }
            .toList()
    }

    private fun getLanguageDisplayName(languageTag: String): String {
        val tokens = languageTag.split("-")

        // Two-part tags like "pt-BR" show the language and the country, named in their own
        // locale.
        if (tokens.size == 2) {
            val language = tokens[0]
            val country = tokens[1]
            val locale = Locale(language, country)

            return locale.getDisplayName(locale)
        }

        // Other tags, including three-part ones, are passed whole as a language code and named in
        // their own locale.
        val locale = Locale(languageTag)

        return locale.getDisplayName(locale)
    }

    companion object {

        /**
         * Identity mapping; lets flatMapIterable emit each tag of the fetched list separately.
         */
        private fun flattenLanguages(): (value: List<SLanguageTag>) -> Iterable<SLanguageTag> = { it }
    }
}
