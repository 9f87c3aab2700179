/*
 * Registers a Koin module that binds ModelListProvider to one shared MenuItemsProvider, built from
 * the LunaSessionProvider the container supplies.
 */
package com.veltavo.plus.di

import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.presentation.MenuItemsProvider
import com.veltavo.plus.presentation.ModelListProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule : Module = module {
    single<ModelListProvider> {
        // Koin resolves LunaSessionProvider when the single is first created, so a loaded module
        // must define it or resolution fails.
        MenuItemsProvider(
            getUserLoginStateUseCase = get<LunaSessionProvider>()
        )
    }
}
