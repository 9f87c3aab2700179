/*
 * Binds DeviceIdUseCase to HomeTerritoryHintFetcher over the HomeTerritoryHintRepository binding.
 * BootstrapSaveUseCaseFactory hands the same repository type to SetHomeTerritoryHintUseCase.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository
import com.veltavo.luna.domain.usecases.bootstrap.DeviceIdUseCase
import com.veltavo.luna.domain.usecases.bootstrap.HomeTerritoryHintFetcher
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The Lambda supertype's arity argument, 2, matches the two parameters of invoke and the Function2
 * interface this object also implements. The arity must change if invoke's parameter count does.
 */
object DeviceIdUseCaseFactory : Lambda<DeviceIdUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, DeviceIdUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): DeviceIdUseCase {
        // The unqualified HomeTerritoryHintRepository binding is resolved on every invocation; the
        // parameter holder is unused.
        return HomeTerritoryHintFetcher(
            scope.get<HomeTerritoryHintRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
