/*
 * Builds a LunaRealmInitialisation field by field. Each value comes from the launch's realm
 * arguments when they are present and that value is non-null. Otherwise it falls back to the local
 * config, or to the passed home territory hint.
 */
package com.veltavo.plus.splash.data.repositories.mappers

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.data.local.config.models.LocalConfig
import com.veltavo.plus.splash.data.luna.models.LunaRealmInitialisation

/**
 * This class maps [LocalConfig] to [LunaRealmInitialisation]
 */
class ConfigModelMapper {
    fun map(localConfig: LocalConfig, realmArgs: LunaLauncher.LaunchArgs.Realm?, homeTerritoryHint: String): LunaRealmInitialisation {
        val url = realmArgs?.url ?: localConfig.url
        val realm = realmArgs?.realm ?: localConfig.realm
        val brandId = realmArgs?.brandId ?: localConfig.brand
        val product = realmArgs?.product ?: localConfig.publishingSite
        val config = realmArgs?.configName ?: localConfig.config
        // The fallback is localConfig.realm, so without a realm-argument appName the app name
        // equals the realm value.
        val appName = realmArgs?.appName ?: localConfig.realm
        val appVersionName = realmArgs?.appVersionName ?: localConfig.appVersionName
        val homeTerritoryHintValue = realmArgs?.homeTerritoryHint ?: homeTerritoryHint
        // If the realm arguments are absent, or isUat is null, the UAT flag is false.
        val uat = realmArgs?.isUat ?: false
        return LunaRealmInitialisation(url, realm, brandId, product, config, appName, appVersionName, homeTerritoryHintValue, uat)
    }
}
