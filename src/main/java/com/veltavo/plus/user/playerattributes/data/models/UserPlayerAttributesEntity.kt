/*
 * Holds player audio and text settings, each nullable, under a numeric id.
 */
package com.veltavo.plus.user.playerattributes.data.models

internal data class UserPlayerAttributesEntity(
    val id: Long,
    val audioLanguage: String?,
    val textLanguage: String?,
    val textKind: String?,
    val textVisible: Boolean?,
)
