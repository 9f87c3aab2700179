/*
 * Koin definition that builds HeroCtaViewModel from dispatchers, the observe-user use case, the
 * active-subscription check and the user-permissions check, each resolved by class with no
 * qualifier.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.auth.domain.ObserveUserUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import org.koin.core.scope.Scope

internal val HeroCtaViewModelDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): HeroCtaViewModel {
    // The arguments are positional: dispatchers come first, then the three use cases in the order
    // the constructor declares them.
    return HeroCtaViewModel(
        get(CoroutineDispatchers::class, null, null),
        get(ObserveUserUseCase::class, null, null),
        get(HasActiveSubscriptionUseCase::class, null, null),
        get(UserPermissionsCheckUseCase::class, null, null)
    )
}
