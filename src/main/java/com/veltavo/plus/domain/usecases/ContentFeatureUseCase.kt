/*
 * Turns the languages reported by ContentFeature into list items for a language picker. Each name
 * is recased, the item whose code equals the given code is marked selected, and the items are
 * sorted by name regardless of case. The whole result is emitted as one list through a Single.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Language
import com.veltavo.luna.features.ContentFeature
import com.veltavo.plus.presentation.models.UserLanguageListItem
import io.reactivex.Single
import java.util.Locale

class ContentFeatureUseCase(
    private val contentFeature: ContentFeature
) {
    companion object {
        private fun mapToLanguageItem(
            languageCode: String,
            language: Language
        ): UserLanguageListItem {
            // Lowercases the whole name, then uppercases only its first character, so "ENGLISH"
            // becomes "English"; an empty name stays empty.
            val nameCapitalized = language.name
                .lowercase()
                .replaceFirstChar {
                    it.uppercase()
                }
            return UserLanguageListItem(
                language = language.copy(name = nameCapitalized),
                isSelected = (languageCode == language.code)
            )
        }

        private fun compareLanguageItems(
            l1: UserLanguageListItem,
            l2: UserLanguageListItem
        ): Int {
            // Both sides are lowercased in the default locale, so letter case never affects where
            // an item lands.
            return l1.language.name.lowercase(Locale.getDefault())
                .compareTo(l2.language.name.lowercase(Locale.getDefault()))
        }
    }

    fun getSupportedLanguages(languageCode: String): Single<List<UserLanguageListItem>> {
        // Splits the source list so each language can be mapped, then gathers them back; an empty
        // source list yields an empty list.
        return contentFeature.getSupportedLanguages()
            .flattenAsObservable { languages -> languages }
            .map { mapToLanguageItem(languageCode, it) }
            .toSortedList(Companion::compareLanguageItems)
    }
}
