/*
 * Builds ProgressPlugin.ProgressPluginFactory and hands it the ReporterFactory single from the
 * scope. It is internal, so only code in the same Kotlin module can reference it.
 */
package com.veltavo.luna.di

import com.veltavo.luna.plugins.progress.ProgressPlugin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgressPluginFactory : Function2<Scope, ParametersHolder, ProgressPlugin.ProgressPluginFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgressPlugin.ProgressPluginFactory {
        return ProgressPlugin.ProgressPluginFactory(
            progressReporterFactory = scope.get(),
        )
    }
}
