/*
 * Carries an item id plus optional component id, favorite, removal and view-count values, with
 * null defaults for the optional flags and count.
 */
package com.veltavo.luna.domain.usecases

data class ItemUpdateModel(
    val itemId: String,
    val componentId: String = "",
    val isFavorite: Boolean? = null,
    val isToRemove: Boolean? = null,
    val numberOfViews: Int? = null
)
