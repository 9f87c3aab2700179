/*
 * Registers with Koin the mappers and the repository used by the navigation persistence layer.
 * Each one is a factory, so every resolution builds a new instance. The two list mappers are bound
 * to the generic Mapper type under NavigationQualifiers qualifiers, so callers must ask for them
 * with the matching qualifier. The repository is exposed as NavigationDataApi and gets its DAO and
 * mappers through get().
 */
package com.veltavo.plus.navigation.data.persistence.di

import com.veltavo.plus.di.qualifiers.NavigationQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationDataApi
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.data.persistence.datasource.NavigationDataRepository
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToDomainListMapper
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToDomainMapper
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToFallbackMapper
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToStoredMapper
import com.veltavo.plus.navigation.data.persistence.mappers.DomainToApiListMapper
import com.veltavo.plus.navigation.data.persistence.mappers.DomainToApiMapper
import com.veltavo.plus.navigation.data.persistence.mappers.FallbackEntityToApiMapper
import com.veltavo.plus.navigation.data.persistence.mappers.FallbackListToApiMapper
import com.veltavo.plus.navigation.data.persistence.mappers.StoredToDomainMapper
import com.veltavo.plus.navigation.domain.models.NavigationData
import org.koin.dsl.module

/**
 * Persistence module to define all of the configuration
 * needed in order for the persistence mechanism to work
 */
val persistenceModule = module {
    // Koin keys a binding by class without its type arguments, so this qualifier keeps this Mapper
    // binding apart from the reverse one below. The inner get() is resolved from the constructor
    // parameter's type.
    factory<Mapper<List<NavigationItemStored>, List<NavigationData>>>(
        NavigationQualifiers.navigationStoredToDomainQualifier
    ) {
        ApiToDomainListMapper(
            storedToDomainMapper = get()
        )
    }
    // Same pattern in the opposite direction, with its own qualifier.
    factory<Mapper<List<NavigationData>, List<NavigationItemStored>>>(
        NavigationQualifiers.navigationDomainToStoredQualifier
    ) {
        DomainToApiListMapper(
            domainToStoredMapper = get()
        )
    }
    // These mappers take no dependencies, and each get() builds a fresh one.
    factory<DomainToApiMapper> {
        DomainToApiMapper()
    }
    factory<ApiToDomainMapper> {
        ApiToDomainMapper()
    }
    factory<ApiToStoredMapper> {
        ApiToStoredMapper()
    }
    factory<FallbackEntityToApiMapper> {
        FallbackEntityToApiMapper()
    }
    factory<StoredToDomainMapper> {
        StoredToDomainMapper()
    }
    factory<ApiToFallbackMapper> {
        ApiToFallbackMapper()
    }
    factory<FallbackListToApiMapper> {
        FallbackListToApiMapper(
            fallbackEntityToStoredMapper = get()
        )
    }
    // Callers see only the NavigationDataApi interface. Each of the four get() calls is resolved
    // by its parameter's type, so each needs exactly one matching binding.
    factory<NavigationDataApi> {
        NavigationDataRepository(
            navigationDataDao = get(),
            storedToEntityMapper = get(),
            entityWithFallbackToStoredMapper = get(),
            storedToFallbackEntityMapper = get()
        )
    }
}
