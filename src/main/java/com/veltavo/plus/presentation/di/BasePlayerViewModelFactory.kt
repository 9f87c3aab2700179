/*
 * Koin definition for the base player view model: it resolves a PlayerInteractor and the
 * CoroutineDispatchers from the calling scope and passes both to a new PlayerViewModel.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.player.PlayerInteractor
import com.veltavo.plus.ui.components.viewmodels.player.BasePlayerViewModel
import com.veltavo.plus.ui.components.viewmodels.player.PlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasePlayerViewModelFactory : Function2<Scope, ParametersHolder, BasePlayerViewModel> {
    /**
     * Callers asking for BasePlayerViewModel receive the PlayerViewModel subtype, and resolution
     * fails if either dependency has no definition in the scope.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): BasePlayerViewModel =
        PlayerViewModel(
                scope.get(PlayerInteractor::class) as PlayerInteractor,
                scope.get(CoroutineDispatchers::class) as CoroutineDispatchers
                    )
}
