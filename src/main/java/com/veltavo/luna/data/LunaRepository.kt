/*
 * Backs SessionStore with LunaConfigDataStore: storeToken writes the token into the
 * homeTerritoryHint entry on the io dispatcher, and fetchRefreshToken reads that entry back on the
 * same dispatcher.
 */
package com.veltavo.luna.data

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class LunaRepository(
    private val lunaConfigurationDataStore: LunaConfigDataStore,
    private val dispatcherProvider: CoroutineDispatchers,
) : SessionStore {

    override suspend fun storeToken(token: String) {
        // withContext suspends until the write finishes, so a fetch that follows sees the new
        // value.
        withContext(dispatcherProvider.io) {
            lunaConfigurationDataStore.homeTerritoryHint = token
        }
    }

    override suspend fun fetchToken(): String {
        return lunaConfigurationDataStore.mainTerritoryCode
    }

    override suspend fun fetchRefreshToken(): String {
        return withContext(dispatcherProvider.io) {
            lunaConfigurationDataStore.homeTerritoryHint
        }
    }
}
