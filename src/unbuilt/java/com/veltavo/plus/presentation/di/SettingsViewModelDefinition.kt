package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.SettingsViewModel
import org.koin.core.scope.Scope

/**
 * Builds a SettingsViewModel with every dependency pulled from the calling Koin scope; any missing
 * binding fails when the definition is invoked, not at startup.
 */
object SettingsViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SettingsViewModel> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            launcher = _scope.get(),
            buildInfo = _scope.get(),
            analyticsEventTracker = _scope.get(),
            observeUser = _scope.get(),
            coroutineDispatchers = _scope.get(),
            modelListProvider = _scope.get(),
            profileIdData = _scope.get(),
            profileDataSource = _scope.get()
        )
}
