/*
 * Koin factory that builds ProfileManagementViewModel from sixteen scope lookups, the first passed
 * by position and the other fifteen by parameter name, each typed by the parameter it fills.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.ProfileManagementViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileManagementViewModelFactory : Function2<Scope, ParametersHolder, ProfileManagementViewModel> {
    /**
     * The single positional get() must stay first because it fills the first parameter, and naming
     * every later argument is what lets the default-valued parameter be left out.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileManagementViewModel {
        // The second constructor parameter keeps its default value.
        return ProfileManagementViewModel(

                scope.get(),
                analyticsService = scope.get(),
                lunaSDK = scope.get(),
                getChangeLanguageUseCase = scope.get(),
                getAgeRestrictionEnabledUseCase = scope.get(),
                getShortManageProfileUrl = scope.get(),
                resourceProvider = scope.get(),
                isPinRestrictionEnabled = scope.get(),
                dispatcherProvider = scope.get(),
                getUserProfilesWithPinData = scope.get(),
                authConfigUseCase = scope.get(),
                platformUserProfileController = scope.get(),
                contentRestrictionLevelUseCase = scope.get(),
                observeProfileChanged = scope.get(),
                showPrivacyPolicyTextUseCase = scope.get(),
                profilePinPromptEnabledUseCase = scope.get()
        )
    }
}
