/*
 * Data holder for a stored restriction level's name and optional description.
 */
package com.veltavo.plus.business.profile.data.models

data class ContentRestrictionLevelStored(
    val name: String,
    val description: String?
)
