/*
 * Holds what one tab needs: the title shown, the page URL to load and an optional alias.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

data class TabbedTaxonomiesViewPagerModel(
    val title: String,
    val pageUrl: String,
    val alias: String?
)
