/*
 * Pairs a Language with whether it is selected in a language list; toString prints both.
 */
package com.veltavo.plus.presentation.models

import com.veltavo.luna.core.models.data.Language

data class UserLanguageListItem(val language: Language, val isSelected: Boolean)

{
    override fun toString(): String {
        return "UserLanguageListItem(language=${language}, isSelected=$isSelected)"
    }
}
