/*
 * Gives Koin a way to build ProfileAvatarUseCase, handing it the ProfileManager from the same
 * scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.features.ProfileManager
import com.veltavo.plus.domain.usecases.ProfileAvatarUseCase

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object ProfileAvatarUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileAvatarUseCase> {
    /**
     * The lookup goes by class alone, with no qualifier or parameters, and parameterHolder is
     * ignored.
     */
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ProfileAvatarUseCase {
        return ProfileAvatarUseCase(
            profileFeature = scope.get(ProfileManager::class, null, null)
        )
    }
}
