/*
 * Koin definition building SignInViewModel from dependencies in the calling scope, except
 * purchaseErrorResponse, which comes from a separately opened ScopedSession scope rather than from
 * the scope passed in.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.presentation.viewmodels.SignInViewModel
import org.koin.core.scope.Scope

object SignInViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SignInViewModel> {
    /**
     * The ScopedSession lookup goes through the Koin instance from KoinHolder, not _scope;
     * getOrCreateScope reuses an open scope with the same id, so view models built while that
     * scope stays open all draw from the same scope.
     */
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SignInViewModel =
        SignInViewModel(
            lunaSDK = _scope.get(),
            restorePurchaseViewModelDelegate = _scope.get(),
            // Resolved from its own Koin scope, keyed by the class's qualified name
            purchaseErrorResponse = KoinHolder().getKoin()
                .getOrCreateScope(
                    org.koin.core.qualifier.named(ScopedSession::class.qualifiedName!!).value + ".id",
                    org.koin.core.qualifier.named(ScopedSession::class.qualifiedName!!)
                )
                .get<ScopedSession>(),
            deepLinker = _scope.get(),
            getUserProfilesWithPinData = _scope.get(),
            arkoseSiteKeyProvider = _scope.get(),
            debounceTimeProvider = _scope.get(),
            analyticsService = _scope.get(),
            getUserTerritory = _scope.get(),
            dispatcherProvider = _scope.get()
        )
}
