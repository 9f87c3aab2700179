/*
 * Holds navigation display fields; destinationPageUrl is var so NavigationMapper can prefix it
 * afterward.
 */
package com.veltavo.luna.data.mappers

data class NavigationDataTransporter(
    val name: String,
    var destinationPageUrl: String = "",
    val alias: String,
    val title: String,
    val accessibilityTitle: String? = null,
    val image: String,
    val isLink: Boolean = false
)
