package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.common.profile.domain.usecases.SaveProfileUseCase
import com.veltavo.plus.domain.usecases.ContentFeatureUseCase
import com.veltavo.plus.domain.usecases.ProfileLanguageUseCase
import com.veltavo.plus.presentation.utils.Resettable
import com.veltavo.plus.presentation.viewmodel.ProfileViewModel
import org.koin.core.scope.Scope

/**
 * Koin definition building ProfileViewModel. The parameters are ignored, and every dependency
 * comes from this scope with no qualifier.
 */
internal val ViewModelCreator = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ProfileViewModel {
    // Dependencies are resolved in this order, then passed in constructor order
    val lunaLauncher: LunaLauncher = get(LunaLauncher::class, null, null)
    // Resolution order differs from argument order. SaveProfileUseCase is passed third and
    // ProfileLanguageUseCase fourth, although they are resolved the other way round.
    val contentFeatureUseCase: ContentFeatureUseCase = get(ContentFeatureUseCase::class, null, null)
    val profileLanguageUseCase: ProfileLanguageUseCase = get(ProfileLanguageUseCase::class, null, null)
    val saveProfileUseCase: SaveProfileUseCase = get(SaveProfileUseCase::class, null, null)
    val lunaProfileDataSource: LunaProfileDataSource = get(LunaProfileDataSource::class, null, null)
    val analyticsTracker: CompositeAnalyticsTracker = get(CompositeAnalyticsTracker::class, null, null)
    val userFeature: UserFeature = get(UserFeature::class, null, null)
    val resettable: Resettable = get(Resettable::class, null, null)
    // Arguments are positional, so swapping two of the same type would still compile while wiring
    // the wrong instance.
    return ProfileViewModel(
        lunaLauncher,
        contentFeatureUseCase,
        saveProfileUseCase,
        profileLanguageUseCase,
        lunaProfileDataSource,
        analyticsTracker,
        userFeature,
        resettable
    )
}
