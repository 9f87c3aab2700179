package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.persistence.datasources.ConfigLocalDataSource
import com.veltavo.plus.di.qualifiers.MapperQualifiers.configEntityToStoredMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers.configStoredToEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers.throwableToConfigErrorState
import org.koin.core.module.Module
import org.koin.dsl.module

// Provides the config persistence backed by the local data source and its mappers.
public val persistenceModule: Module = module {
    // Registered as a factory, so every injection of ConfigPersistence builds a new
    // ConfigLocalDataSource rather than sharing one instance.
    factory<ConfigPersistence> {
        // The unqualified first get() and the three qualified mappers are resolved by position, so
        // argument order must match the constructor.
        ConfigLocalDataSource(
            get(),
            get(configEntityToStoredMapper),
            get(configStoredToEntityMapper),
            get(throwableToConfigErrorState)
        )
    }
}
