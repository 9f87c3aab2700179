/*
 * Builds the auth-state view model for Koin by resolving a single dependency from the calling
 * scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.presentation.viewmodels.AuthStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an AuthStateViewModel from the LunaLauncher alone; injection parameters are ignored.
 */
internal object AuthStateViewModelFactory : Function2<Scope, ParametersHolder, AuthStateViewModel> {
    /**
     * The lookup is by class with no qualifier. If no LunaLauncher is bound, Koin fails before the
     * view model is built.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): AuthStateViewModel =
        AuthStateViewModel(
                scope.get(LunaLauncher::class) as com.veltavo.luna.LunaLauncher
                    )
}
