/*
 * Records a page selection; every field is required, though targetScreen and name may be null.
 */
package com.veltavo.plus.analytics.models.events

import com.veltavo.plus.analytics.models.payloadTypes.ElementType2

data class PageSelectedEvent(
    val element: ElementType2,
    val locationPosition: Int,
    val locationContainer: String,
    val targetScreen: String?,
    val linkText: String,
    val name: String?
)
