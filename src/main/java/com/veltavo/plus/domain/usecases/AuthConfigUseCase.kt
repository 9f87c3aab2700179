/*
 * Fetches the config stored under the "auth" alias from the Luna SDK, wraps it as a StoreConfig
 * and decodes its JSON into an AuthConfig, emitted once.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.StoreConfig
import com.veltavo.plus.common.config.data.model.AuthConfig
import com.veltavo.plus.common.network.json.asDefaultJson
import io.reactivex.Single
import kotlinx.serialization.json.Json

class AuthConfigUseCase(
    private val lunaSDK: LunaLauncher
) {
    fun getAuthConfig(): Single<AuthConfig> =
        lunaSDK.getConfigByAlias(CONFIG_ALIAS).map { mapAuthConfig(StoreConfig.create(it)) }

    /**
     * Decoding errors thrown here reach subscribers as the Single's error.
     */
    private fun mapAuthConfig(storeConfig: StoreConfig) =
        Json.asDefaultJson().decodeFromString(AuthConfig.serializer(), storeConfig.configJson)

    private companion object {
        const val CONFIG_ALIAS = "auth"
    }
}
