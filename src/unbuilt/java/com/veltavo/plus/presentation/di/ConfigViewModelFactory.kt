package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.config.domain.usecases.ShouldRefreshConfigUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPricePlansUseCase
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.mappers.IapEntityToModelMapper
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel3
import org.koin.core.scope.Scope

/**
 * Factory for the [PurchaseViewModel3]'s instance
 *
 * @see PurchaseViewModel3
 */
internal val ConfigViewModelFactory = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    // Dependencies are resolved in this order, which differs from the constructor's order
    val purchaseFeature = scope.get<PurchaseFeature>()
    val lunaLauncher = scope.get<LunaLauncher>()
    val analyticsTracker = scope.get<CompositeAnalyticsTracker>()
    val feedbackSender = scope.get<FeedbackSender>()
    val getPricePlansUseCase = scope.get<GetPricePlansUseCase>()
    val dispatchers = scope.get<CoroutineDispatchers>()
    val mapper = scope.get<IapEntityToModelMapper>()
    val shouldRefreshConfigUseCase = scope.get<ShouldRefreshConfigUseCase>()
    PurchaseViewModel3(
        purchaseFeature,
        lunaLauncher,
        getPricePlansUseCase,
        analyticsTracker,
        feedbackSender,
        dispatchers,
        mapper,
        shouldRefreshConfigUseCase
    )
}
