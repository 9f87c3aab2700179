package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.AccountRepository
import com.veltavo.luna.domain.usecases.user.GetCurrentUserUseCase
import com.veltavo.luna.domain.usecases.user.GetCurrentUserUseCaseImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Builds GetCurrentUserUseCaseImpl and exposes it only as the GetCurrentUserUseCase interface.
 */
object GetCurrentUserUseCaseFactory : Lambda<GetCurrentUserUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, GetCurrentUserUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetCurrentUserUseCase {
        // Unlike the other factories here, the AccountRepository lookup uses getQualifier(), so it
        // must match the qualifier that binding was registered with.
        return GetCurrentUserUseCaseImpl(
            scope.get<AccountRepository>(
                qualifier = getQualifier(),
                parameters = null
            )
        )
    }
}
