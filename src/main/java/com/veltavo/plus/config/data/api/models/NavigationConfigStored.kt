/*
 * Holds nullable strings for four fixed sections, plus an optional list of dynamic menu items.
 */
package com.veltavo.plus.config.data.api.models

data class NavigationConfigStored(
    val home: String?,
    val menu: String?,
    val about: String?,
    val settings: String?,
    val dynamicMenu: List<DynamicMenuItemModel>?,
)
