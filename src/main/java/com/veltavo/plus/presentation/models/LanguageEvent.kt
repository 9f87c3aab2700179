package com.veltavo.plus.presentation.models

/**
 * Opens the language picker for one profile, with the language it has now.
 */
data class LanguageEvent(val profileId: String, val profileName: String, val languageCode: String)
