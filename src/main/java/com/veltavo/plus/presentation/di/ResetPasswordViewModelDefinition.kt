/*
 * Turns a Koin scope into a ResetPasswordViewModel, drawing every dependency from the scope the
 * caller passes in.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.viewmodel.ResetPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the reset-password view model with the launcher, site key provider and analytics tracker.
 */
internal object ResetPasswordViewModelDefinition : Function2<Scope, ParametersHolder, ResetPasswordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResetPasswordViewModel {
        // The three arguments are positional in constructor order, and each lookup is unqualified.
        // Any type missing from the scope throws here. params is never read, so callers cannot
        // pass values in.
        return ResetPasswordViewModel(scope.get(clazz = LunaLauncher::class),scope.get(clazz = ArkoseSiteKeyProvider::class), scope.get(clazz = CompositeAnalyticsTracker::class))
    }
}
