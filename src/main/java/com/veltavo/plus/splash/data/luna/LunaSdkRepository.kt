/*
 * Serves as a splash Luna data source, forwarding config loads and session updates to the injected
 * SessionConfigManager and keeping no state of its own.
 */
package com.veltavo.plus.splash.data.luna

import com.veltavo.luna.core.models.domain.InitialisationResult
import com.veltavo.plus.SessionConfigManager
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.splash.data.luna.models.LunaInitParams
import com.veltavo.plus.splash.data.luna.models.LunaRealmInitialisation

public class LunaSdkRepository(private val lunaSdkInitializer: SessionConfigManager) : SplashLunaDataSource {
    override suspend fun fetchConfig(params: LunaInitParams): Result<InitialisationResult> {
        return lunaSdkInitializer.loadSplashSession(params)
    }

    /**
     * Unlike fetchConfig, the update call is wrapped by runSuspendCatching, with { it } handing
     * its value on unchanged.
     */
    override suspend fun saveConfig(realmInitialisation: LunaRealmInitialisation): Result<Unit> =
        runSuspendCatching({ lunaSdkInitializer.sendSessionUpdate(realmInitialisation) }) { it }
}
