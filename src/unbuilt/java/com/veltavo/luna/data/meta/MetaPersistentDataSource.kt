package com.veltavo.luna.data.meta

import com.veltavo.luna.data.LunaConfigDataStore

/**
 * Thin pass-through to LunaConfigDataStore, so MetaHandler can persist site and territory without
 * touching the store directly.
 */
class MetaPersistentDataSource(private val lunaConfigurationDataStore: LunaConfigDataStore) {

    fun getMainTerritoryCode(): String = lunaConfigurationDataStore.getMainTerritoryCode()

    fun getSiteId(): String = lunaConfigurationDataStore.getSiteId()

    fun setMainTerritoryCode(value: String) = lunaConfigurationDataStore.setMainTerritoryCode(value)

    fun setSiteId(value: String) = lunaConfigurationDataStore.setSiteId(value)
}
