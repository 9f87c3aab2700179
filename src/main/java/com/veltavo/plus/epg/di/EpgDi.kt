package com.veltavo.plus.epg.di

import com.veltavo.plus.epg.interactor.DefaultFactoryProvider
import com.veltavo.plus.epg.interactor.FactoryProvider
import com.veltavo.plus.epg.presentation.di.defaultModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the EPG Koin module list: an inline module binding FactoryProvider, then the presentation
 * and UI modules appended in that order.
 */
val modules: List<Module> = listOf(
    module {
        // As a single, one DefaultFactoryProvider is shared by every FactoryProvider injection.
        single<FactoryProvider>{ DefaultFactoryProvider() }
    }
) + defaultModule + com.veltavo.plus.epg.ui.di.module
