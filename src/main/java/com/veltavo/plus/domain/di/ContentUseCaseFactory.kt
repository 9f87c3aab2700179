/*
 * Builds a ContentUseCase for Koin around the channel repository.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.domain.usecases.ContentUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object ContentUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ContentUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ContentUseCase {
        // The repository is looked up as the concrete LunaChannelRepository with no qualifier or
        // parameters, so that type's default definition is used, and Koin throws if none is
        // registered.
        return ContentUseCase(
            contentRepository = scope.get(LunaChannelRepository::class, null, null)
        )
    }
}
