/*
 * Koin definition creating a UserProfilesViewModel from lunaSDK, the profiles-with-PIN data query
 * and the global identity plugin, each resolved by type from the calling scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.UserProfilesViewModel
import org.koin.core.scope.Scope

object UserProfilesViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, UserProfilesViewModel> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): UserProfilesViewModel =
        UserProfilesViewModel(
            lunaSDK = _scope.get(),
            getUserProfilesWithPinData = _scope.get(),
            globalIdentityPlugin = _scope.get()
        )
}
