/*
 * Immutable holder for a content click's ids, position, container and link details.
 */
package com.veltavo.plus.analytics.models.events

import com.veltavo.plus.analytics.models.payloadTypes.PageType

/**
 * Omitting locationContainer requires naming the later arguments, which have no defaults.
 */
data class RailsClickEvent(
    val element: String,
    val contentId: String,
    val contentType: String,
    val locationPosition: Int,
    val locationContainer: String = PageType.CONTENTGRID.getValue(),
    val targetScreen: String,
    val linkText: String,
    val name: String,
    val isPersonalized: Boolean,
    val universalId: String
)
