/*
 * Holds one stored navigation entry; fallbackItem nests another entry of the same type, so entries
 * can form a chain.
 */
package com.veltavo.plus.navigation.data.api

data class NavigationItemStored(
    val id: String,
    val name: String,
    val image: String,
    val alias: String,
    val title: String,
    val accessibilityTitle: String?,
    val link: Boolean,
    val template: String,
    val featureEnabled: Boolean,
    val destinationPageUrl: String,
    val imageBlob: ByteArray?,
    val fallbackItem: NavigationItemStored?
)
