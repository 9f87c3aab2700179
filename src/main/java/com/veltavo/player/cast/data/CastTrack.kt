/*
 * Audio or subtitle language choice; EMPTY is a shared instance with both strings empty.
 */
package com.veltavo.player.cast.data

data class CastTrack(
    val languageCode: String,
    val languageName: String,
    val hasAccessibilityFeatures: Boolean = false
) {
    companion object {
        val EMPTY = CastTrack("", "")
    }
}
