/*
 * Koin definition that builds a SettingsViewModel by resolving eight dependencies by type from the
 * calling scope, among them lunaSDK, the login-state observer, the menu list provider and the
 * profile use case.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.SettingsViewModel
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SettingsViewModel> {
    /**
     * Arguments are passed by name, so reordering the constructor parameters does not change which
     * binding feeds which argument.
     */
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            lunaSDK = _scope.get(),
            buildConfigProvider = _scope.get(),
            analyticsService = _scope.get(),
            observeUserLoginState = _scope.get(),
            dispatcherProvider = _scope.get(),
            settingsMenuListProvider = _scope.get(),
            accountArticleAliasUseCase = _scope.get(),
            profileUseCase = _scope.get()
        )
}
