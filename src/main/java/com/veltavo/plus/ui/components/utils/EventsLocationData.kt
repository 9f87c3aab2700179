/*
 * Holds an optional location container and name, both null by default.
 */
package com.veltavo.plus.ui.components.utils

data class EventsLocationData(
    val locationContainer: String? = null,
    val name: String? = null
)
