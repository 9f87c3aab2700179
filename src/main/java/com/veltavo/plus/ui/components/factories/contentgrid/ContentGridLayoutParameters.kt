/*
 * Grid item sizing; itemHeight and noItemsHeight are var, so they can change after construction.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

data class ContentGridLayoutParameters(
    val itemWidth: Int,
    var itemHeight: Int,
    val numColumns: Int,
    val noItemsLayout: Int?,
    var noItemsHeight: Int,
)
