/*
 * Builds a CollectionLinksUseCase around the LunaChannelRepository from the resolving Koin scope,
 * using its default binding and ignoring the factory's parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.domain.usecases.CollectionLinksUseCase
import org.koin.core.scope.Scope

object CollectionLinksUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, CollectionLinksUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): CollectionLinksUseCase {
        return CollectionLinksUseCase(scope.get(LunaChannelRepository::class, null, null))
    }
}
