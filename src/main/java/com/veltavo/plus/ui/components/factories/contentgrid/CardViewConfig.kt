/*
 * Display settings for a card rail or grid, all defaulted so callers override only what differs,
 * e.g. the STANDARD template, maxItems of Int.MAX_VALUE and no layout ids.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

data class CardViewConfig(
    val numColumns: Int = 0,
    val isGrid: Boolean = false,
    val isHorizontal: Boolean = true,
    val template: CardTemplate = CardTemplate.STANDARD,
    val hideTitle: Boolean = false,
    val maxItems: Int = Int.MAX_VALUE,
    val noItemsLayout: Int? = null,
    val disableAnimation: Boolean = false,
    val isLoading: Boolean = false,
    val anonymousUserLayout: Int? = null,
    val signInRequired: Boolean = false,
)
