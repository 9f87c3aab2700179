/*
 * Builds the Koin graph for the profile data layer and binds each implementation to the interface
 * its consumers request. Every get() is resolved by Koin from the parameter's declared type, so
 * each of those types must be defined in some loaded module, or the first lookup fails at runtime.
 * All bindings but the state callback are factories, giving each injection a fresh instance.
 */
package com.veltavo.plus.common.profile.data.di

import com.veltavo.plus.common.profile.data.api.mediators.ProfileSyncMediator
import com.veltavo.plus.common.profile.data.cache.AgeRestrictedProfileCache
import com.veltavo.plus.common.profile.data.mediators.ProfileDataMediator
import com.veltavo.plus.common.profile.data.network.ProfileNetworkService
import com.veltavo.plus.common.profile.data.network.RemoteProfileDataSource
import com.veltavo.plus.common.profile.data.repositories.AgeRestrictedProfileRepository
import com.veltavo.plus.common.profile.data.repositories.ContentProfileRepository
import com.veltavo.plus.common.profile.data.repositories.ProfileRepositoryImpl
import com.veltavo.plus.common.profile.data.states.AgeRestrictedProfileUpdater
import com.veltavo.plus.common.profile.data.states.ProfileStateCallback
import com.veltavo.plus.common.profile.domain.repositories.ActiveProfileRepository
import com.veltavo.plus.common.profile.domain.repositories.PendingChangesRepository
import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the profile data layer: repositories, network service, cache,
 * mediator and the age restricted profile state updater.
 */
val profileDataModule: Module = module {
    // Consumers asking for ProfileRepository get a new ProfileRepositoryImpl on every injection.
    factory<ProfileRepository> {
        ProfileRepositoryImpl(
            profileDataSource = get(),
            profileFeature = get(),
            userFeature = get(),
            dispatcherProvider = get()
        )
    }

    factory<ProfileNetworkService> {
        RemoteProfileDataSource(profileFeature = get())
    }

    // Bound to its own class rather than an interface, so consumers must request
    // AgeRestrictedProfileCache itself.
    factory {
        AgeRestrictedProfileCache(
            persistentDataSourceProvider = get(),
        )
    }

    factory<ProfileSyncMediator> {
        ProfileDataMediator(
            ageRestrictedDataSource = get(),
            profileDataSource = get(),
            userFeature = get()
        )
    }

    factory<PendingChangesRepository> {
        AgeRestrictedProfileRepository(
            ageRestrictedProfileMediator = get(),
            ageRestrictedDataSource = get(),
            dispatcherProvider = get()
        )
    }

    // A single rather than a factory, so every holder of ProfileStateCallback shares one updater
    // for the lifetime of the Koin context.
    single<ProfileStateCallback> {
        AgeRestrictedProfileUpdater(
            updateAgeRestrictedProfileUseCase = get(),
            dispatcherProvider = get()
        )
    }

    // Active profile lookups go through ContentProfileRepository.
    factory<ActiveProfileRepository> {
        ContentProfileRepository(
            contentFeature = get(),
        )
    }
}
