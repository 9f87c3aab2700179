/*
 * Koin definition that assembles PaywallViewModel from fourteen dependencies. Thirteen of them
 * come from the calling scope. Two of those are MviStore bindings, told apart only by
 * accountStateReducerQualifier and purchaseRegistrationStateQualifier from PresentationModules.
 * The purchase-error argument comes from a separate Koin scope for ScopedSession, reached through
 * KoinHolder's container and created if it does not exist yet.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferEligibility
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldRefreshConfigUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetCurrentPricePlanUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.WelcomeConfigUseCase
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.di.PresentationModules.Companion.accountStateReducerQualifier
import com.veltavo.plus.presentation.di.PresentationModules.Companion.purchaseRegistrationStateQualifier
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel
import com.veltavo.plus.presentation.viewmodel.utils.ResettableUiEvents
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Several argument names differ from the types looked up: isSignUpAllowedUseCase gets
 * UserPermissionsCheckUseCase, getCheapestPricePlanUseCase gets GetCurrentPricePlanUseCase,
 * promotionEnabledUseCase gets ShouldRefreshConfigUseCase, and restorePurchaseViewModelDelegate
 * gets ResettableUiEvents.
 */
internal object PaywallViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, PaywallViewModel> {
    /**
     * The session scope id is the qualified class name plus ".id" and its qualifier is that same
     * name, so each build here finds the same scope through getOrCreateScope. The two MviStore
     * lookups share the raw class, so swapping their qualifiers would still compile but would hand
     * each reducer the other store.
     */
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): PaywallViewModel = PaywallViewModel(
        // The session lives in its own Koin scope, keyed by the class name
        purchaseErrorResponse = KoinHolder().getKoin().getOrCreateScope(named(ScopedSession::class.qualifiedName!!).value + ".id", named(ScopedSession::class.qualifiedName!!)).get(ScopedSession::class, null, null),
        resourceProvider = scope.get(ResourceProvider::class, null, null),
        welcomeConfigUseCase = scope.get(WelcomeConfigUseCase::class, null, null),
        lunaSDK = scope.get(LunaLauncher::class, null, null),
        restorePurchaseViewModelDelegate = scope.get(ResettableUiEvents::class, null, null),
        isPaywallDisabledUseCase = scope.get(IsPaywallDisabledUseCase::class, null, null),
        globalIdentityPlugin = scope.get(GlobalIdentityPlugin::class, null, null),
        getCheapestPricePlanUseCase = scope.get(GetCurrentPricePlanUseCase::class, null, null),
        dispatcherProvider = scope.get(CoroutineDispatchers::class, null, null),
        accountStateReducer = scope.get(MviStore::class, accountStateReducerQualifier, null),
        isSignUpAllowedUseCase = scope.get(UserPermissionsCheckUseCase::class, null, null),
        isAmazonDPBundleOfferRedeemable = scope.get(AmazonDpBundleOfferEligibility::class, null, null),
        purchaseRegistrationReducer = scope.get(MviStore::class, purchaseRegistrationStateQualifier, null),
        promotionEnabledUseCase = scope.get(ShouldRefreshConfigUseCase::class, null, null)
    )
}
