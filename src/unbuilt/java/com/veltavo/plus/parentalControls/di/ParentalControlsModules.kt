package com.veltavo.plus.parentalControls.di

import com.veltavo.plus.interactor.IntentFactory
import com.veltavo.plus.interactor.PinRequestHandler
import com.veltavo.plus.interactor.PinRequestHandlerImpl
import com.veltavo.plus.parentalControls.presentation.di.requestPinModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * PinRequestHandlerImpl resolves its IntentFactory from Koin, so a module that binds IntentFactory
 * must be loaded alongside this list.
 */
val parentalControlsModules: List<Module> = listOf(
    module {
        factory<PinRequestHandler> { PinRequestHandlerImpl(get<IntentFactory>()) }
    }
) + requestPinModule
