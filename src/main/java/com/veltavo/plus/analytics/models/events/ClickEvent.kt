/*
 * Holds the fields of a click for analytics; only element is required, and every other field has a
 * default.
 */
package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.base.InteractionBasePayload

/**
 * sortOrder alone is var, so it can be filled in after construction.
 */
data class ClickEvent(
    val element: String,
    val contentId: String? = null,
    val universalId: String = "",
    val parentCollectionId: String? = null,
    val locationPosition: Int = 0,
    val locationContainer: String = "",
    val contentType: String? = null,
    val targetScreen: String? = null,
    val linkText: String = "",
    val railType: InteractionBasePayload.RailType? = null,
    val name: String? = null,
    val isPersonalized: Boolean = false,
    val location: String? = null,
    var sortOrder: String? = null
)
