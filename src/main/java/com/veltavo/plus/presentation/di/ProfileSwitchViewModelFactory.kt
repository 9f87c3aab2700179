/*
 * Builds a ProfileSwitchViewModel for Koin from eight dependencies, each looked up by type with no
 * qualifier or parameters. Every dependency is first stored in a local, and then all of them go to
 * the constructor in one call. So a missing definition stops the build before any view model
 * exists.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.common.profile.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.domain.usecases.GetProfilesUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodels.ProfileSwitchViewModel
import com.veltavo.plus.profile.television.TelevisionProfileSource
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class ProfileSwitchViewModelFactory : Lambda<ProfileSwitchViewModel>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileSwitchViewModel> {
    companion object {
        @JvmField
        val INSTANCE = ProfileSwitchViewModelFactory()
    }

    override fun invoke(viewModel: Scope, it: org.koin.core.parameter.ParametersHolder): ProfileSwitchViewModel {
        // Dependencies are resolved in this order, then passed in constructor order.
        val profileDataSource = viewModel.get<LunaProfileDataSource>(LunaProfileDataSource::class, null, null)
        val lunaLauncher = viewModel.get<LunaLauncher>(LunaLauncher::class, null, null)
        val deepLinker = viewModel.get<DeepLinker>(DeepLinker::class, null, null)
        // This is the fourth lookup, but it is passed as the sixth argument, after
        // profileUpdateUseCase and coroutineDispatchers.
        val analyticsTracker = viewModel.get<CompositeAnalyticsTracker>(CompositeAnalyticsTracker::class, null, null)
        val profileUpdateUseCase = viewModel.get<ProfileUpdateUseCase>(ProfileUpdateUseCase::class, null, null)
        val coroutineDispatchers = viewModel.get<CoroutineDispatchers>(CoroutineDispatchers::class, null, null)
        val getProfilesUseCase = viewModel.get<GetProfilesUseCase>(GetProfilesUseCase::class, null, null)
        // This is the last lookup. It and getProfilesUseCase keep the same relative places in the
        // constructor call, as the eighth and seventh arguments.
        val televisionProfileSource = viewModel.get<TelevisionProfileSource>(TelevisionProfileSource::class, null, null)
        // The constructor slots depend only on the order of these arguments, not on the order of
        // the lookups above. For example, moving the analyticsTracker lookup changes nothing, but
        // moving analyticsTracker in this list changes which parameter receives it.
        return ProfileSwitchViewModel(profileDataSource, lunaLauncher, deepLinker, profileUpdateUseCase, coroutineDispatchers, analyticsTracker, getProfilesUseCase, televisionProfileSource)
    }
}
