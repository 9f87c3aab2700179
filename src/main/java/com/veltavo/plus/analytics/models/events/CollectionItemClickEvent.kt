/*
 * Describes a click on a CollectionItem at a given position; item and position are required, the
 * rest optional.
 */
package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2

/**
 * element is typed as ElementType2 here, where ClickEvent takes a plain string.
 */
data class CollectionItemClickEvent(
    val item: CollectionItem,
    val position: Int,
    val locationContainer: String? = null,
    val linkText: String? = null,
    val railType: InteractionBasePayload.RailType? = null,
    val element: ElementType2? = null,
    val name: String? = null,
    val isPersonalized: Boolean = false
)
