/*
 * Builds LunaInitParams from the local config, letting the realm arguments override only product
 * and config name.
 */
package com.veltavo.plus.splash.data.repositories.mappers

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.data.local.config.models.LocalConfig
import com.veltavo.plus.splash.data.luna.models.LunaInitParams

/**
 * This class maps [LocalConfig] to [LunaInitParams]
 */
class LocalConfigMapper {
    fun map(localConfig: LocalConfig, realmArgs: LunaLauncher.LaunchArgs.Realm?, homeTerritoryHint: String): LunaInitParams {
        // Brand, realm, version and the territory hint always ignore realm-argument values, unlike
        // ConfigModelMapper.
        return LunaInitParams(
            localConfig.brand,
            realmArgs?.product ?: localConfig.publishingSite,
            realmArgs?.configName ?: localConfig.config,
            localConfig.realm,
            localConfig.appVersionName,
            homeTerritoryHint
        )
    }
}
