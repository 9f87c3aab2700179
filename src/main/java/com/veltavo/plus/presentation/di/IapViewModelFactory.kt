package com.veltavo.plus.presentation.di

import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionUseCase
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.BillingErrorMatcher
import com.veltavo.plus.amazondpbundleoffer.errors.AmazonDpBundleOfferErrorHandler
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for the [PurchaseViewModel]'s instance
 *
 * @see PurchaseViewModel
 */
internal val IapViewModelFactory = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    PurchaseViewModel(
        // The session lives in its own Koin scope, identified by the session class name
        KoinHolder().getKoin().getOrCreateScope(
            named(ScopedSession::class.qualifiedName!!).value + ".id",
            named(ScopedSession::class.qualifiedName!!)
        ).get<ScopedSession>(),
        scope.get<PurchaseFeature>(),
        scope.get<BillingErrorMatcher>(),
        scope.get<CompositeAnalyticsTracker>(),
        scope.get(qualifier = PresentationModules.purchaseRegistrationStateQualifier),
        scope.get<CoroutineDispatchers>(),
        scope.get<AmazonDpBundleOfferErrorHandler>(),
        scope.get<SubscriptionUseCase>()
    )
}
