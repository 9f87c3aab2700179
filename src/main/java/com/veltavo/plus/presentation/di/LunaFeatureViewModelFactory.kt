/*
 * Koin definition that builds a LunaFeatureViewModel from two scope lookups, a LunaLauncher and
 * the CoroutineDispatchers, passed in that constructor order.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodels.LunaFeatureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LunaFeatureViewModelFactory : Function2<Scope, ParametersHolder, LunaFeatureViewModel> {
    /**
     * If either dependency has no definition in the scope, Koin fails this resolution.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): LunaFeatureViewModel =
        LunaFeatureViewModel(
                scope.get(LunaLauncher::class) as com.veltavo.luna.LunaLauncher,
                scope.get(CoroutineDispatchers::class) as CoroutineDispatchers
                    )
}
