package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.providers.FeatureFlag
import com.veltavo.plus.presentation.viewmodel.BaseViewModel
import com.veltavo.plus.presentation.viewmodel.OpenBrowseViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [OpenBrowseViewModel]'s instance, exposed as [BaseViewModel]
 *
 * @see OpenBrowseViewModel
 */
internal val ProvidersViewModelFactory: (Scope, org.koin.core.parameter.ParametersHolder) -> BaseViewModel =
    { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
        val dispatchers = scope.get<CoroutineDispatchers>()
        val featureFlag = scope.get<FeatureFlag>()
        OpenBrowseViewModel(
            featureFlag,
            dispatchers
        )
    }
