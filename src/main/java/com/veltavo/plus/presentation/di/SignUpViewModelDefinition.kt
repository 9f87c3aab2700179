/*
 * Creates a SignUpViewModel mostly from the calling scope. The one exception is the purchase error
 * response, which comes from a separate, globally held Koin scope, so its lifetime is not tied to
 * the scope passed in.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.user.domain.usecases.FetchUserStringUseCase
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.viewmodel.SignUpViewModel
import com.veltavo.plus.presentation.viewmodel.utils.ResettableUiEvents
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds a SignUpViewModel. The ScopedSession comes from the same globally keyed Koin scope as the
 * paywall factory, so both view models share one session instance while that scope lives.
 */
internal object SignUpViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SignUpViewModel> {
    /**
     * The arguments are named and resolve in the order written, so the session scope is created or
     * reused in the middle of construction. getOrCreateScope returns the scope with the given id
     * if one exists; otherwise it creates one with the ScopedSession qualifier. If the class's
     * qualified name is Q, the id is "Q.id", so every call here reaches the same scope until it is
     * closed. The parameters argument, it, is never read.
     */
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): SignUpViewModel = SignUpViewModel(
        lunaSDK = scope.get(LunaLauncher::class, null, null),
        resourceProvider = scope.get(ResourceProvider::class, null, null),
        restorePurchaseDelegate = scope.get(ResettableUiEvents::class, null, null),
        // The session lives in its own Koin scope, keyed by the class name
        purchaseErrorResponse = KoinHolder().getKoin().getOrCreateScope(named(ScopedSession::class.qualifiedName!!).value + ".id", named(ScopedSession::class.qualifiedName!!)).get(ScopedSession::class, null, null),
        arkoseSiteKeyProvider = scope.get(ArkoseSiteKeyProvider::class, null, null),
        showPaywallUseCase = scope.get(ShouldShowPaywallUseCase::class, null, null),
        isPaywallDisabledUseCase = scope.get(IsPaywallDisabledUseCase::class, null, null),
        analyticsService = scope.get(CompositeAnalyticsTracker::class, null, null),
        getUserTerritory = scope.get(FetchUserStringUseCase::class, null, null),
        dispatcherProvider = scope.get(CoroutineDispatchers::class, null, null)
    )
}
