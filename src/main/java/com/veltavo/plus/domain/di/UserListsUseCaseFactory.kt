package com.veltavo.plus.domain.di

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.domain.usecases.UserListsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Koin definition for UserListsUseCase, backed by the unqualified UserFeature.
 * GetAcceptedUserTermsUseCaseFactory depends on this binding.
 */
internal object UserListsUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, UserListsUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): UserListsUseCase {
        // The parameter holder is ignored.
        return UserListsUseCase(
            userFeature = scope.get(UserFeature::class, null, null)
        )
    }
}
