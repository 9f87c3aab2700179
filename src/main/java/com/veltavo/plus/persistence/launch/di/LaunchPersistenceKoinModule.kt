/*
 * Wires launch persistence into Koin as factories, so every lookup builds new objects: a
 * LaunchPersistenceApi request first builds a PersistenceBase, then hands it to the repository as
 * its delegate.
 */
package com.veltavo.plus.persistence.launch.di

import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi
import com.veltavo.plus.launch.data.persistence.api.PersistenceBase
import com.veltavo.plus.persistence.launch.LaunchPreferencesRepository
import com.veltavo.plus.persistence.launch.SubscriptionJourneyPreferences
import org.koin.core.module.Module
import org.koin.dsl.module

val launchPersistenceModule: Module = module {
    factory<PersistenceBase> {
        SubscriptionJourneyPreferences(get())
    }

    factory<LaunchPersistenceApi> {
        LaunchPreferencesRepository(
            dataSourceProvider = get(),
            subscriptionJourneyPreferences = get()
        )
    }
}
