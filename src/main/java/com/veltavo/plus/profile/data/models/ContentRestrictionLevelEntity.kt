/*
 * Holds a content restriction level's name and an optional description.
 */
package com.veltavo.plus.profile.data.models

data class ContentRestrictionLevelEntity(
    val name: String,
    val description: String?
)
