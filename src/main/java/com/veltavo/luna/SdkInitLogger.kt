/*
 * Writes the SDK launch arguments to Timber debug logs, one line per field. Brand launches log the
 * brand name and realm launches log the url and realm name, then every launch logs the shared
 * fields.
 */
package com.veltavo.luna

import timber.log.Timber

object SdkInitLogger {
    fun logInitialisation(lunaArgs: LunaLauncher.LaunchArgs) {
        Timber.d("Luna Sdk Initialisation Logs")
        // Logs the subtype-specific fields before the common ones.
        when (lunaArgs) {
            is LunaLauncher.LaunchArgs.Brand -> {
                Timber.d("Brand Initialisation")
                Timber.d("Brand name: ${lunaArgs.brand}${lunaArgs.brand.describeEmpty()}")
            }
            is LunaLauncher.LaunchArgs.Realm -> {
                Timber.d("Realm Initialisation")
                Timber.d("Realm Url: ${lunaArgs.url}${lunaArgs.url.describeEmpty()}")
                Timber.d("Realm Name: ${lunaArgs.realm}${lunaArgs.realm.describeEmpty()}")
            }
        }
        Timber.d("Product: ${lunaArgs.product}${lunaArgs.product.describeEmpty()}")
        Timber.d("Config Name: ${lunaArgs.configName}${lunaArgs.configName.describeEmpty()}")
        Timber.d("Client Id: ${lunaArgs.clientId}${lunaArgs.clientId.describeEmpty()}")
        Timber.d("Os Name: ${lunaArgs.osName}${lunaArgs.osName.describeEmpty()}")
        Timber.d("App Name: ${lunaArgs.appName}${lunaArgs.appName.describeEmpty()}")
        Timber.d("App Version Name: ${lunaArgs.appVersionName}${lunaArgs.appVersionName.describeEmpty()}")
        Timber.d("Home Territory Hint: ${lunaArgs.homeTerritoryHint}${lunaArgs.homeTerritoryHint.describeEmpty()}")
        // The emptiness suffix here is taken from brandId.
        Timber.d("Brand Id: ${lunaArgs.brandId}${lunaArgs.brandId.describeEmpty()}")
    }

    /**
     * This suffix is appended right after each value with no space, so an empty product logs
     * "Product: is empty" and a non-empty value gets an empty suffix.
     */
    fun String.describeEmpty() = if (this.isEmpty()) {
        "is empty"
    } else {
        ""
    }
}
