/*
 * Koin factory that builds the ProfileLimitUseCase binding as an IsAgeRestrictedUseCaseImpl backed
 * by a PendingChangesRepository from the calling scope.
 */
package com.veltavo.plus.common.profile.domain.di

import com.veltavo.plus.common.profile.domain.repositories.PendingChangesRepository
import com.veltavo.plus.common.profile.domain.usecases.IsAgeRestrictedUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.ProfileLimitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AgeRestrictionUseCaseFactory : Function2<Scope, ParametersHolder, ProfileLimitUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileLimitUseCase {
        // The null qualifier and parameters select the unqualified PendingChangesRepository
        // definition; resolution throws if none is registered.
        return IsAgeRestrictedUseCaseImpl(
            ageRestrictedProfileRepository = scope.get<PendingChangesRepository>(null, null)
        )
    }
}
