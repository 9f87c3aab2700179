/*
 * Registers the legacy-user onboarding data layer with Koin. Each entry is a factory, so every
 * injection builds a new instance. The repository is assembled by get() from the two data sources,
 * the info mapper and a dispatcher provider.
 */
package com.veltavo.plus.legacyuseronboarding.data.di

import com.veltavo.plus.legacyuseronboarding.data.datasources.ConfigDataSource
import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingDataSource
import com.veltavo.plus.legacyuseronboarding.data.mappers.LegacyUserOnboardingInfoMapper
import com.veltavo.plus.legacyuseronboarding.data.repositories.LegacyUserOnboardingRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

public val legacyUserOnboardingDataModule: Module = module {
    factory { LegacyUserOnboardingInfoMapper() }

    // The config cache and config provider are not declared here, so resolution fails unless
    // another loaded module provides them.
    factory {
        ConfigDataSource(
            configCache = get(),
            localConfigDataSource = get(),
        )
    }

    factory {
        LegacyUserOnboardingDataSource(
            persistentDataSourceProvider = get(),
        )
    }

    factory {
        LegacyUserOnboardingRepositoryImpl(
            configDataSource = get(),
            legacyUserOnboardingDataSource = get(),
            legacyUserOnboardingInfoMapper = get(),
            dispatcherProvider = get(),
        )
    }
}
