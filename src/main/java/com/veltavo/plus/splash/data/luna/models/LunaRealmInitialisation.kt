package com.veltavo.plus.splash.data.luna.models

/**
 * Represents a set of properties that luna uses
 * to initialise a user realm.
 *
 * @property url: The api url to use.
 * @property realm: The realm to use.
 * @property brandId: The brand id to use.
 * @property appName - The application name to use when calculating user realm
 * @property appVersionName - The application version name to use when calculating user realm
 * @property homeTerritoryHint territory hint passed to the user realm to resolve the home territory
 */
data class LunaRealmInitialisation(
    val url: String,
    val realm: String,
    val brandId: String,
    val product: String,
    val config: String,
    val appName: String,
    val appVersionName: String,
    val homeTerritoryHint: String,
    val uat: Boolean,
)
