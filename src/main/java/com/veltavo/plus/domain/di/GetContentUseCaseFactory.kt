/*
 * Answers Koin requests for GetContentUseCase with a GetContentUseCase2 built on the scope's
 * LunaChannelRepository.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.domain.usecases.GetContentUseCase
import com.veltavo.plus.domain.usecases.GetContentUseCase2
import org.koin.core.scope.Scope

object GetContentUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetContentUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): GetContentUseCase {
        // The declared return type is GetContentUseCase, so callers see only that type even though
        // the concrete subtype is GetContentUseCase2.
        return GetContentUseCase2(scope.get(LunaChannelRepository::class, null, null))
    }
}
