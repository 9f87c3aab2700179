/*
 * Logs out locally by clearing all tables of the injected database; this class makes no network
 * call.
 */
package com.veltavo.plus.logout.data.persistence.datasources

import com.veltavo.plus.data.database.DiscoveryPlusDatabase
import com.veltavo.plus.logout.data.api.LogoutDataSource

class LogoutLocalDataSource(
    private val database: DiscoveryPlusDatabase
) : LogoutDataSource {

    override suspend fun logout() =
        database.clearAllTables()
}
