/*
 * Builds the player view model from a Koin scope as a PlayerCtaEventsViewModel exposed through its
 * PlayerViewModelBase type, with coroutine dispatchers resolved from that scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.player.PlayerCtaEventsViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerViewModelBase
import org.koin.core.scope.Scope

internal val PlayerViewModelFactory = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): PlayerViewModelBase {
    return PlayerCtaEventsViewModel(
        get(CoroutineDispatchers::class, null, null)
    )
}
