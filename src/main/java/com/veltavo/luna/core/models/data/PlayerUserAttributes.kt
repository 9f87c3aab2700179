/*
 * Preferred audio and text languages, text kind, text visibility and region languages, defaulting
 * to empty lists or null.
 */
package com.veltavo.luna.core.models.data

data class PlayerUserAttributes @JvmOverloads constructor(
    val preferredAudioLanguages: List<String> = emptyList(),
    val preferredTextLanguages: List<String> = emptyList(),
    val preferredTextKind: String? = null,
    val textEnabled: Boolean? = null,
    val regionLanguages: List<String> = emptyList()
)
