/*
 * Builds a SubscriptionViewModel for Koin, and its only dependency is the LunaLauncher found in
 * the calling scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.presentation.viewmodels.SubscriptionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class OnboardingViewModelFactory : Lambda<SubscriptionViewModel>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, SubscriptionViewModel> {
    companion object {
        @JvmField
        val INSTANCE = OnboardingViewModelFactory()
    }

    override fun invoke(viewModel: Scope, it: org.koin.core.parameter.ParametersHolder): SubscriptionViewModel {
        // If no LunaLauncher is defined for this scope, Koin throws here and no
        // SubscriptionViewModel is created.
        return SubscriptionViewModel(viewModel.get<LunaLauncher>(LunaLauncher::class, null, null))
    }
}
