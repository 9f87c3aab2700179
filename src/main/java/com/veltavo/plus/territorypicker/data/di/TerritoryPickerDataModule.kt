/*
 * Koin module that wires the territory picker's data layer. Each TerritoryRepository request
 * builds a new TerritoryPickerRepositoryImpl over a new TerritoryDataSource, which wraps whatever
 * BootstrapFeature the graph provides. All three bindings are factories, so none of these objects
 * is reused between injections.
 */
package com.veltavo.plus.territorypicker.data.di

import android.content.Context
import com.veltavo.luna.features.BootstrapFeature
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.locale.infrastructure.providers.ContextLocaleProvider
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.territorypicker.data.datasources.TerritoryDataSource
import com.veltavo.plus.territorypicker.data.datasources.TerritoryPickerDataSourceImpl
import com.veltavo.plus.territorypicker.data.repositories.TerritoryPickerRepositoryImpl
import com.veltavo.plus.territorypicker.domain.repositories.TerritoryRepository
import org.koin.dsl.module

val territoryPickerDataModule = module {
    factory<TerritoryDataSource> {
        TerritoryPickerDataSourceImpl(
            bootstrapFeature = get<BootstrapFeature>()
        )
    }
    factory<TerritoryRepository> {
        TerritoryPickerRepositoryImpl(
            get<TerritoryDataSource>(),
            get<CoroutineDispatchers>()
        )
    }
    // Needs an Android Context already registered in the Koin graph.
    factory<LocaleProvider> {
        ContextLocaleProvider(
            get<Context>()
        )
    }
}
