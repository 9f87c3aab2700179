/*
 * Koin definition that builds the player controls binder from the controls dispatcher, the time
 * bar scrub listener and a ControlsBinder.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.ControlsBinder
import com.veltavo.playerview.controls.PlayerControlsBinder
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.utils.TimeBarScrubListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerControlsBinderFactory : (Scope, ParametersHolder) -> PlayerControlsBinder {
    /**
     * The fast forward and rewind listener is resolved by the ControlsBinder type, so it is
     * whatever definition the scope holds for that type.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlayerControlsBinder =
        PlayerControlsBinder(
            playerControlsDispatcher = scope.get<PlayerControlsDispatcher>(),
            onScrubListener = scope.get<TimeBarScrubListener>(),
            ffandRwdListener = scope.get<ControlsBinder>()
        )
}
