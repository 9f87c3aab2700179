/*
 * Serializable navigation settings with four optional strings and an optional DynamicMenu list,
 * each null when its key is missing.
 */
package com.veltavo.plus.data.model

import com.veltavo.plus.config.domain.models.DynamicMenu
import kotlinx.serialization.Serializable

@Serializable
data class NavigationConfig(
    val home: String? = null,
    val menu: String? = null,
    val about: String? = null,
    val settings: String? = null,
    val dynamicMenu: List<DynamicMenu>? = null,
)
