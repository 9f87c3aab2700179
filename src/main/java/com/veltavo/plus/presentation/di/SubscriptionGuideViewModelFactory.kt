/*
 * Koin definition that builds a SubscriptionGuideViewModel from the scope it is invoked with, and
 * does not read the parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.SubscriptionGuideViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionGuideViewModelFactory  : Function2<Scope, ParametersHolder, SubscriptionGuideViewModel>
{
    override fun invoke(scope: Scope, parameters: ParametersHolder) : SubscriptionGuideViewModel
    {
        // Each of the five positional gets is resolved by the type of the constructor parameter it
        // fills, in declaration order. The two named arguments bind by name.
        return SubscriptionGuideViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                userFeature = scope.get(),
                getUserLoginStateUseCase = scope.get()
        )
    }
}
