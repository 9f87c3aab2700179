/*
 * Holds one card's collection item, renderer and list position, where position defaults to -1,
 * plus a flag recording whether its impression event was sent. Equality and hashing cover all four
 * fields.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer

class CardModel(
    val collectionItem: CollectionItem,
    val componentRenderer: ComponentRenderer,
    val position: Int = -1,
    var impressionEventSubmitted: Boolean = false,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardModel) return false
        if (collectionItem != other.collectionItem) return false
        if (componentRenderer != other.componentRenderer) return false
        if (position != other.position) return false
        if (impressionEventSubmitted != other.impressionEventSubmitted) return false
        return true
    }

    /**
     * impressionEventSubmitted is a var and feeds the hash, so setting it changes hashCode. Do not
     * flip it while the model is stored in a hash-based set or used as a map key.
     */
    override fun hashCode(): Int {
        var result = collectionItem.hashCode()
        result = 31 * result + componentRenderer.hashCode()
        result = 31 * result + position
        result = 31 * result + (if (impressionEventSubmitted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Card(collectionItem=$collectionItem, componentRenderer=$componentRenderer, position=$position, impressionEventSubmitted=$impressionEventSubmitted)"
    }
}
