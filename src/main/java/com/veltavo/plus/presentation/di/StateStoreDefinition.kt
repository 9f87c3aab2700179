package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodels.state.LogoState
import com.veltavo.plus.presentation.viewmodels.state.LogoWidthViewModel
import com.veltavo.plus.presentation.viewmodels.state.ToolbarState
import org.koin.core.scope.Scope

/**
 * Exposes LogoWidthViewModel only through the MviStore<ToolbarState, LogoState> type; callers asking
 * for LogoWidthViewModel itself will not match this binding.
 */
object StateStoreDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, MviStore<ToolbarState, LogoState>> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MviStore<ToolbarState, LogoState> =
        LogoWidthViewModel(
            dispatcherProvider = _scope.get()
        )
}
