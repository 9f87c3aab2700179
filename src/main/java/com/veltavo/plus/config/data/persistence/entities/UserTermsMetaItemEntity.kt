package com.veltavo.plus.config.data.persistence.entities

import kotlinx.serialization.Serializable

/**
 * A user term of the config row, kept as JSON in the user terms column.
 */
@Serializable
data class UserTermsMetaItemEntity(
    val id: String? = null,
    val preSelected: Boolean? = null,
)
