package com.veltavo.plus.config.data.persistence.entities

import kotlinx.serialization.Serializable

/**
 * A menu entry of the config row, kept as JSON in the navigation column.
 */
@Serializable
data class DynamicMenuEntity(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
)
