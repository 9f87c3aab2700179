/*
 * Decides whether the app must be updated. It compares the app version name from the local config
 * with the minimum version in the config cache, parses both with AppVersionParser, and does the
 * work on the io dispatcher.
 */
package com.veltavo.plus.forceupdate.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.data.mappers.AppVersionParser
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.forceupdate.domain.repositories.ForceUpdateRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

public class ForceUpdateRepositoryImpl(private val localConfigDataSource: ConfigProvider, private val configCache: ConfigCacheImpl, private val dispatcherProvider: CoroutineDispatchers, private val versionMapper: com.veltavo.plus.common.config.data.mappers.AppVersionParser) : ForceUpdateRepository {

    // True when the installed version is older than the minimum version in the cached config
    override suspend fun isUpdateRequired(): Boolean = withContext(dispatcherProvider.io) {
        val currentVersion = parseVersion(localConfigDataSource.getConfig().appVersionName)
        // If the cache has no versions or no minimum version, an empty string is passed to the
        // parser.
        val minimumVersion = parseVersion(configCache.versions?.minimumVersion ?: "")
        // An unparseable version on either side means no update is required. Only a compareTo
        // result below zero requires one, so equal versions do not.
        currentVersion != null && minimumVersion != null && currentVersion.compareTo(minimumVersion) < 0
    }

    public fun parseVersion(version: String): AppVersionParser.Version? {
        return versionMapper.parseVersionOrNull(version)
    }
}
