package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * An entry of the navigation menu that the config adds.
 */
@Serializable
data class DynamicMenu(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
)
