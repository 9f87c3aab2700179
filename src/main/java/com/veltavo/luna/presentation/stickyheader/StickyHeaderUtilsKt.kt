/*
 * Detects a list whose first component is a sticky header with one of three component ids; both
 * hasStickyHeader and dropStickyHeader rely on that check.
 */
package com.veltavo.luna.presentation.stickyheader

import com.veltavo.luna.templateengine.ComponentRenderer

internal fun List<ComponentRenderer>.hasStickyHeader(): Boolean = this.startsWithStickyType()

/**
 * Removes only that first element. Any other list, including an empty one, is returned unchanged.
 */
internal fun List<ComponentRenderer>.dropStickyHeader(): List<ComponentRenderer> =
    if (this.startsWithStickyType()) {
        this.drop(1)
    }
    else {
        this
    }

/**
 * Both conditions must hold. A sticky first component with another id gives false, and so does a
 * listed id that is not sticky.
 */
internal fun List<ComponentRenderer>.startsWithStickyType(): Boolean {
    if (this.isEmpty()) return false

    val renderer = this.first()
    return renderer.isSticky && renderer.componentId in arrayOf(
        "playlist-player",
        "player",
        "taxonomy-container"
    )
}
