/*
 * Registers the navigation singles in a Koin module: the NavigationFeature, and one
 * BackHandlerRegistry that is also bound as BackTarget and BackFilter.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.navigation.back.BackFilter
import com.veltavo.luna.features.navigation.back.BackHandlerRegistry
import com.veltavo.luna.features.navigation.back.BackTarget
import com.veltavo.luna.features.NavigationFeature
import org.koin.core.module.Module

object NavigationModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            single<NavigationFeature>(definition = NavigationStateFactory)
            // Keep this a single; as a factory, BackTarget, BackFilter and direct registry lookups
            // would each hold a different registry.
            single<BackHandlerRegistry>(definition = BackHandlerFactory)
            // The single registry instance is also exposed as BackTarget and BackFilter
            single<BackTarget>(definition = BackNavigatorFactory)
            single<BackFilter>(definition = BackNavigationResolverFactory)
        }
    }
}
