/*
 * Koin definition that builds a ShowVideoUseCase from two scope-resolved inputs, the Sonic
 * repository and a VideoMapper, passed in that positional order.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.user.ShowVideoUseCase
import com.veltavo.luna.mappers.VideoMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object ShowVideoUseCaseFactory : Lambda<ShowVideoUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ShowVideoUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ShowVideoUseCase {
        // The repository comes first, then the mapper, matching the constructor. If either
        // definition is missing, Koin throws before the use case is built.
        return ShowVideoUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            ),
            scope.get<VideoMapper>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
