package com.veltavo.plus.navigation.domain.models

/**
 * This is the class holding the navigation items
 * @param id The id of this item
 * @param name The internal name
 * @param image The URL of the item image
 * @param alias The alias
 * @param title The title
 * @param accessibilityTitle An accessibility title
 * @param isLink The is a link flag
 * @param template The template
 * @param destinationPageUrl The destinationPageURL
 * @param featureEnabled The feature enabled flag
 * @param isPrimary The is primary flag
 * @param imageBlob The image blob
 * @param fallbackItem The fallback item
 */
data class NavigationData(
    val id: String,
    val name: String,
    val image: String,
    val alias: String,
    val title: String,
    val accessibilityTitle: String? = null,
    val isLink: Boolean,
    val template: String,
    val isPrimary: Boolean = true,
    val destinationPageUrl: String,
    var imageBlob: ByteArray? = null,
    val fallbackItem: NavigationData? = null,
    val featureEnabled: Boolean
)
