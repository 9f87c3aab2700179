/*
 * Builds the list of Koin modules that binds IntentFactory to RequestPinIntentProvider, then
 * appends the parental-controls modules, which resolve that binding.
 */
package com.veltavo.plus.parentalControls.di

import com.veltavo.plus.interactor.IntentFactory
import com.veltavo.plus.parentalControls.interactor.RequestPinIntentProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val interactorModules: List<Module> = listOf(
    module {
        factory<IntentFactory> { RequestPinIntentProvider() }
    }
) + parentalControlsModules
