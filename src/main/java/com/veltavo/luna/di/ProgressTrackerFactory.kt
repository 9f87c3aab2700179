/*
 * Builds PlaybackProgressReporter.ReporterFactory with a report use case resolved by type from the
 * scope. ProgressPluginFactory then receives this single as its reporter factory.
 */
package com.veltavo.luna.di

import com.veltavo.luna.plugins.progress.PlaybackProgressReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgressTrackerFactory : Function2<Scope, ParametersHolder, PlaybackProgressReporter.ReporterFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaybackProgressReporter.ReporterFactory {
        return PlaybackProgressReporter.ReporterFactory(
            reportUseCase = scope.get(),
        )
    }
}
