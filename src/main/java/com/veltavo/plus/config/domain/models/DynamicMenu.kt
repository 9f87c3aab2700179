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
    // A "major.minor.patch" rank; a menu entry with the higher one gives the menu its title.
    val priority: String? = null,
) {
    // An entry applies to the config whose alias is its id.
    fun matches(alias: String): Boolean = id == alias
}
