/*
 * Holds the player's audio language, text language, text kind and text visibility, each of which
 * may be null.
 */
package com.veltavo.plus.user.playerattributes.data.api.models

data class PlayerUserAttributesStored(
    val audioLanguage: String?,
    val textLanguage: String?,
    val textKind: String?,
    val textVisible: Boolean?
)
