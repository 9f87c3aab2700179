/*
 * Maps a style id string to a TabbedPageStyle, ignoring case, and unknown ids give null.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

enum class TabbedPageStyle(val value: String) {
    STANDARD("standard");

    companion object {
        fun fromId(id: String): TabbedPageStyle? {
            return TabbedPageStyle.values().find { it.value.equals(id, ignoreCase = true) }
        }
    }
}
