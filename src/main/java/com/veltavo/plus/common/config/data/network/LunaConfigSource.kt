/*
 * Fetches the remote Config by awaiting the Luna SDK's config2 Rx source, switching to the IO
 * dispatcher for the call.
 */
package com.veltavo.plus.common.config.data.network

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class LunaConfigSource(
    private val lunaSDK: LunaLauncher,
    private val dispatcherProvider: CoroutineDispatchers,
) : ConfigApi {

    override suspend fun fetchConfig(): Config = withContext(dispatcherProvider.io) {
        // An Rx error is rethrown here, not wrapped.
        lunaSDK.config2.await()
    }
}
