package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.ProfileManagementViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object SettingsViewModelFactory : Function2<Scope, a, ProfileManagementViewModel> {
    /**
     * Only the first argument is positional; all others are named, so adding constructor
     * parameters with defaults does not require changes here. Each named dependency must be
     * resolvable from the scope, otherwise construction fails at injection time.
     */
    override fun invoke(scope: Scope, parameters: a): ProfileManagementViewModel {
        // The second constructor parameter keeps its default value.
        return ProfileManagementViewModel(

                scope.get(),
                analyticsTracker = scope.get(),
                luna = scope.get(),
                changeLanguageFlag = scope.get(),
                ageRestrictionFlag = scope.get(),
                getHelpUrlUseCase = scope.get(),
                resourceProvider = scope.get(),
                featureFlagUseCase = scope.get(),
                coroutineDispatchers = scope.get(),
                getProfilesUseCase = scope.get(),
                getAuthConfigUseCase = scope.get(),
                platformController = scope.get(),
                getProfileUseCase = scope.get(),
                getProfileNameUseCase = scope.get(),
                isEnabledUseCase = scope.get(),
                isPinPromptFeatureFlag = scope.get()
        )
    }
}
