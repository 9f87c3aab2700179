package com.veltavo.plus.presentation.di

import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseDetailsUseCase
import com.veltavo.plus.common.user.domain.usecases.FetchUserStringUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.utils.ResettableUiEvents
import com.veltavo.plus.presentation.viewmodel.utils.RestorePurchaseViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [ResettableUiEvents]'s instance
 *
 * @see ResettableUiEvents
 * @see RestorePurchaseViewModel
 */
internal val UtilsViewModelFactory: (Scope, org.koin.core.parameter.ParametersHolder) -> ResettableUiEvents =
    { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
        RestorePurchaseViewModel(
            scope.get<LoginFeature>(),
            scope.get<CompositeAnalyticsTracker>(),
            scope.get<GetPurchaseDetailsUseCase>(),
            scope.get<FetchUserStringUseCase>(),
            scope.get<CoroutineDispatchers>()
        )
    }
