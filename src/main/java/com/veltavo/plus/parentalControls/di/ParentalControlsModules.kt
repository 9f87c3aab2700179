package com.veltavo.plus.parentalControls.di

import com.veltavo.plus.interactor.FragmentNavigator
import com.veltavo.plus.interactor.IntentFactory
import com.veltavo.plus.interactor.PinRequestHandler
import com.veltavo.plus.parentalControls.presentation.di.requestPinModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * PinRequestHandler resolves its IntentFactory from Koin, so a module that binds IntentFactory
 * must be loaded alongside this list.
 */
val parentalControlsModules: List<Module> = listOf(
    module {
        factory<FragmentNavigator> { PinRequestHandler(get<IntentFactory>()) }
    }
) + requestPinModule
