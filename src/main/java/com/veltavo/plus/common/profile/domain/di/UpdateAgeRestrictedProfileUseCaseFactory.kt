/*
 * Koin factory that serves the ProfileResetUseCase binding, the type AgeRestrictedProfileUpdater
 * takes, as a ResetAgeRestrictionUseCaseImpl over the scope's PendingChangesRepository.
 */
package com.veltavo.plus.common.profile.domain.di

import com.veltavo.plus.common.profile.domain.repositories.PendingChangesRepository
import com.veltavo.plus.common.profile.domain.usecases.ProfileResetUseCase
import com.veltavo.plus.common.profile.domain.usecases.ResetAgeRestrictionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAgeRestrictedProfileUseCaseFactory : Function2<Scope, ParametersHolder, ProfileResetUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileResetUseCase {
        // The injection parameters are ignored, and the repository lookup throws if no unqualified
        // PendingChangesRepository is registered.
        return ResetAgeRestrictionUseCaseImpl(
            ageRestrictedProfileRepository = scope.get<PendingChangesRepository>(null, null)
        )
    }
}
