/*
 * Room fills navigationFallbackItem with a fallback row whose navigation_item_id equals the
 * embedded item's id, or with null when no row matches.
 */
package com.veltavo.plus.navigation.data.persistence.models

import androidx.room.Embedded
import androidx.room.Relation

data class NavigationWithFallbackItems(
    @Embedded
    val navigationItem: NavigationEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "navigation_item_id"
    )
    val navigationFallbackItem: NavigationFallbackEntity?,
)
