package com.veltavo.luna

import timber.log.a

/**
 * Writes one log line per init argument; the branch-specific lines come before the shared ones.
 */
object SdkInitLogger {
    fun logInitialisation(lunaArgs: ClientLoggerFactory.LunaArgs) {
        a.a("Luna Sdk Initialisation Logs")
        when (lunaArgs) {
            is ClientLoggerFactory.LunaArgs.BrandArgs -> {
                a.a("Brand Initialisation")
                a.a("Brand name: ${lunaArgs.brand}${lunaArgs.brand.describeEmpty()}")
            }
            is ClientLoggerFactory.LunaArgs.RealmArgs -> {
                a.a("Realm Initialisation")
                a.a("Realm Url: ${lunaArgs.url}${lunaArgs.url.describeEmpty()}")
                a.a("Realm Name: ${lunaArgs.realm}${lunaArgs.realm.describeEmpty()}")
            }
        }
        a.a("Product: ${lunaArgs.product}${lunaArgs.product.describeEmpty()}")
        a.a("Config Name: ${lunaArgs.configName}${lunaArgs.configName.describeEmpty()}")
        a.a("Client Id: ${lunaArgs.clientId}${lunaArgs.clientId.describeEmpty()}")
        a.a("Os Name: ${lunaArgs.osName}${lunaArgs.osName.describeEmpty()}")
        a.a("App Name: ${lunaArgs.appName}${lunaArgs.appName.describeEmpty()}")
        a.a("App Version Name: ${lunaArgs.appVersionName}${lunaArgs.appVersionName.describeEmpty()}")
        a.a("Home Territory Hint: ${lunaArgs.homeTerritoryHint}${lunaArgs.homeTerritoryHint.describeEmpty()}")
        // The emptiness suffix here is taken from homeTerritoryHint, not from brandId.
        a.a("Brand Id: ${lunaArgs.brandId}${lunaArgs.homeTerritoryHint.describeEmpty()}")
    }

    /**
     * Returns a suffix appended straight after the value, so an empty value prints as the label
     * followed by "is empty".
     */
    fun String.describeEmpty() = if (this.isEmpty()) {
        "is empty"
    } else {
        ""
    }
}
