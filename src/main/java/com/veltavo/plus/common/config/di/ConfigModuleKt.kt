/*
 * Koin module registering one shared ConfigCacheImpl, also served as ConfigCache, a new
 * DynamicMenuMapper per request, and the config API definition.
 */
package com.veltavo.plus.common.config.di

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.data.repositories.network.mappers.DynamicMenuMapper
import com.veltavo.plus.presentation.di.ConfigApiDefinition
import org.koin.dsl.module

val configModule = module {
    single {
        ConfigCacheImpl(get(), get(), get(), get())
    }
    // Resolving ConfigCache returns that single instance.
    factory<ConfigCache> { get<ConfigCacheImpl>() }
    factory { DynamicMenuMapper() }
    // The config API is Luna's config source.
    factory(definition = ConfigApiDefinition)
}
