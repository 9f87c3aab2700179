/*
 * Builds realm launch arguments from a configuration data store and exposes a base URL taken from
 * the session-id use case. Constructing the provider initializes its base feature with Unit.
 * buildConfiguration gives back null unless url, realm and name all hold text.
 */
package com.veltavo.luna.features

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.data.LunaConfigDataStore
import com.veltavo.luna.domain.usecases.GetSessionIdUseCase

class LunaConfigurationProvider(
        private val baseUrlUseCase: GetSessionIdUseCase,
        private val lunaConfigurationDataStore: LunaConfigDataStore
) : BaseFeature<Unit>() {

    init {
        initialize(Unit)
    }

    fun getBaseUrl(): String {
        // The value is returned exactly as getSessionId produces it.
        return baseUrlUseCase.getSessionId()
    }

    fun buildConfiguration(): LunaLauncher.LaunchArgs.Realm? {
        return with(lunaConfigurationDataStore) {
            // Only these three fields are checked. A realm of "  " counts as blank and gives null,
            // while blank clientId or site values still pass through.
            if (url.isBlank() || realm.isBlank() || name.isBlank()) {
                null
            } else {
                LunaLauncher.LaunchArgs.Realm(
                        url = url,
                        realm = realm,
                        configName = name,
                        clientId = clientId,
                        appName = appName,
                        appVersionName = versionName,
                        product = site,
                        brandId = brandId,
                        homeTerritoryHint = homeTerritoryHint,
                        isUat = uat
                )
            }
        }
    }

}
