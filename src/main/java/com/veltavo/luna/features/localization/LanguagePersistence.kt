/*
 * Stores the chosen app language as a string under one fixed key; an empty string means none has
 * been saved.
 */
package com.veltavo.luna.features.localization

import com.veltavo.luna.features.persistence.LunaPersistentStore

class LanguagePersistence(private val lunaPersistentStore: LunaPersistentStore) {
    fun getLanguage() = lunaPersistentStore.getString("appLanguageKey", "")
    fun setLanguage(language: String) = lunaPersistentStore.putString("appLanguageKey", language)
}
