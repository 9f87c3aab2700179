/*
 * Adds FeatureFlagsFeature to the given Koin module as a single built by FeatureFlagModuleFactory.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.FeatureFlagsFeature
import org.koin.core.module.Module

object FeatureFlagModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            single<FeatureFlagsFeature>(definition = FeatureFlagModuleFactory)
        }
    }
}
