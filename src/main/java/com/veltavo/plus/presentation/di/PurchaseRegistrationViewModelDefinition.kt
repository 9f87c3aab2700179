/*
 * Koin definition that assembles PurchaseViewModel2 from the purchase feature, use cases,
 * dispatchers and identity plugin, all resolved from the calling scope. The one exception is
 * purchaseErrorResponse. That ScopedSession comes from a separate Koin scope, fetched or created
 * through KoinHolder, so its lifetime follows that scope rather than the caller's.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.config.domain.usecases.ExtendedMissingEntitlementDialogUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PurchaseRegistrationViewModelDefinition : Function2<Scope, ParametersHolder, PurchaseViewModel2> {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseViewModel2 {
        // The scope id is ScopedSession's qualified name plus ".id", so repeated calls reuse one
        // scope. With ScopedSession registered as scoped, as ScopedPurchaseViewModelRegistration
        // does, every view model built here shares one session until that scope closes. The !! can
        // only throw for a class without a qualified name.
        return PurchaseViewModel2(
            purchaseFeature = scope.get(clazz = PurchaseFeature::class),
            // The session lives in its own scope, keyed by the session class name
            purchaseErrorResponse = KoinHolder().getKoin()
                .getOrCreateScope(
                    named(ScopedSession::class.qualifiedName!!).value + ".id",
                    named(ScopedSession::class.qualifiedName!!)
                )
                .get(clazz = ScopedSession::class),
            isPaywallDisabledUseCase = scope.get(clazz = IsPaywallDisabledUseCase::class),
            getUserLoginStateUseCase = scope.get(clazz = LunaSessionProvider::class),
            extendedMissingEntitlementDialogUseCase = scope.get(clazz = ExtendedMissingEntitlementDialogUseCase::class),
            globalIdentityPlugin = scope.get(clazz = GlobalIdentityPlugin::class),
            dispatcherProvider = scope.get(clazz = CoroutineDispatchers::class),
            getIapEnabledUseCase = scope.get(clazz = HasActiveSubscriptionUseCase::class),
            isSignUpAllowed = scope.get(clazz = UserPermissionsCheckUseCase::class)
        )
    }
}
