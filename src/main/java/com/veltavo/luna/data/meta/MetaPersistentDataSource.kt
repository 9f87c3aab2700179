/*
 * Reads and writes the main territory code and site id in LunaConfigDataStore. MetaHandler
 * compares the stored values with incoming meta.
 */
package com.veltavo.luna.data.meta

import com.veltavo.luna.data.LunaConfigDataStore

class MetaPersistentDataSource(private val lunaConfigurationDataStore: LunaConfigDataStore) {

    fun getMainTerritoryCode(): String = lunaConfigurationDataStore.mainTerritoryCode

    fun getSiteId(): String = lunaConfigurationDataStore.siteId

    /**
     * Both setters overwrite the stored value and have no return value.
     */
    fun setMainTerritoryCode(value: String) = run { lunaConfigurationDataStore.mainTerritoryCode = value }

    fun setSiteId(value: String) = run { lunaConfigurationDataStore.siteId = value }
}
