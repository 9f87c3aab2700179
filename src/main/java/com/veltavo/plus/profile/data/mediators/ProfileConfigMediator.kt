package com.veltavo.plus.profile.data.mediators

import com.veltavo.plus.business.profile.data.mediators.ProfileDataMediator
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.api.servants.ConfigComparator
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

/**
 * Holds the launch preferences, the version comparator, the local config source and both config
 * caches, in memory and persisted; the toolbar profile icon flag is read from the in-memory config
 * for the app version.
 */
class ProfileConfigMediator(
    private val appPreferences: LaunchPersistenceApi,
    private val versionServant: ConfigComparator,
    private val localConfigDataSource: ConfigProvider,
    private val inMemoryConfigCache: ConfigCache,
    private val persistedConfigCache: ConfigPersistence
) : ProfileDataMediator {

    override suspend fun isToolbarProfileIconEnabled(): Boolean =
        inMemoryConfigCache.getConfig().customConfig.features?.toolbarProfileIconEnabled
            ?.isEnabledForVersion(localConfigDataSource.config.appVersionName) ?: false
}
