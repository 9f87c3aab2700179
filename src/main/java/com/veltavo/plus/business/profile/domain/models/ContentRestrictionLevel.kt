package com.veltavo.plus.business.profile.domain.models

/**
 *  Represents the content restriction level of a profile.
 *
 *  */
data class ContentRestrictionLevel(
    val name: String = "",
    val description: String? = null,
)
