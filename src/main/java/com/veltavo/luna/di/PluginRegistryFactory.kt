/*
 * Koin definition that creates an empty PluginDataHolder with no dependencies. PluginsModule
 * registers it as a single, so one holder exists per container.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.plugins.PluginDataHolder

object PluginRegistryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PluginDataHolder> {
    override fun invoke(scope: org.koin.core.scope.Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): PluginDataHolder {
        return PluginDataHolder()
    }
}
