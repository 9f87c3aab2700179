/*
 * Adds ProfileManager to the given Koin module as a single built by ProfilesFactory.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.ProfileManager
import org.koin.core.module.Module

object ProfilesModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            single<ProfileManager>(definition = ProfilesFactory)
        }
    }
}
