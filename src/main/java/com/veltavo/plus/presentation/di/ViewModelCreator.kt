/*
 * Builds a ProfileViewModel from a Koin scope, resolving its three dependencies by class with no
 * qualifier.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.ContentFeatureUseCase
import com.veltavo.plus.presentation.viewmodel.ProfileViewModel
import org.koin.core.scope.Scope

/**
 * Koin throws if this scope lacks any of the three bindings, so no view model is built then.
 */
internal val ViewModelCreator = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ProfileViewModel {
    // Arguments are positional: launcher, content feature use case, analytics tracker.
    return ProfileViewModel(
        get(LunaLauncher::class, null, null),
        get(ContentFeatureUseCase::class, null, null),
        get(CompositeAnalyticsTracker::class, null, null)
    )
}
