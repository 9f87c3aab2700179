/*
 * Serializable term metadata entry whose id and pre-selection flag default to null.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
public data class UserTermsMetaItem(
    val id: String? = null,
    val preSelected: Boolean? = null
)
