package com.veltavo.plus.config.data.api.models

/**
 * A stored entry of the navigation menu that the config adds.
 */
data class DynamicMenuItemModel(
    val id: String?,
    val name: String?,
    val url: String?,
)
