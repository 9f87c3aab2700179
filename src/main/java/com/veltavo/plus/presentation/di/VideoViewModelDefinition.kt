package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.VideoViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [VideoViewModel]'s instance
 *
 * @see VideoViewModel
 */
internal val VideoViewModelDefinition = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    VideoViewModel(
        scope.get<CoroutineDispatchers>(),
        scope.get(
            qualifier = PresentationModules.videoReducerQualifier
        )
    )
}
