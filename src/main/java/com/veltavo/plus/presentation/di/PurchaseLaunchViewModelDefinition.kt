package com.veltavo.plus.presentation.di

import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.PurchaseLaunchViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [PurchaseLaunchViewModel]'s instance
 *
 * @see PurchaseLaunchViewModel
 */
internal val PurchaseLaunchViewModelDefinition = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    PurchaseLaunchViewModel(
        scope.get<PurchaseFeature>(),
        scope.get<CoroutineDispatchers>()
    )
}
