/*
 * Gives Koin a recipe that builds the cached ConfigLoader, pulling its cache data source, result
 * mapper and dispatcher provider from the container by type.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.data.repositories.cache.ConfigCacheRepositoryImpl
import com.veltavo.plus.common.config.domain.ConfigLoader
import org.koin.core.definition.Definition

object ConfigCacheRepositoryDefinition {
    val value: Definition<ConfigLoader> = {
        ConfigCacheRepositoryImpl(
            configCacheDataSource = get(),
            configResultMapper = get(),
            dispatcherProvider = get()
        )
    }
}
