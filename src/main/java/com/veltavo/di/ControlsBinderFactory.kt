/*
 * Koin definition that fills the ControlsBinder role with a seek buttons controller built on the
 * player controls dispatcher.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.ControlsBinder
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.playerview.controls.SeekButtonsController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControlsBinderFactory : (Scope, ParametersHolder) -> ControlsBinder {
    /**
     * Each call builds a new controller, with the dispatcher resolved by type.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ControlsBinder =
        SeekButtonsController(scope.get<PlayerControlsDispatcher>())
}
