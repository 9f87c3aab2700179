/*
 * Satisfies requests for GetDataUseCase with a ContentUseCase2 instance, which must therefore be a
 * subtype of GetDataUseCase, and its only dependency is the scope's default LunaChannelRepository.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.domain.usecases.ContentUseCase2
import com.veltavo.plus.domain.usecases.GetDataUseCase
import org.koin.core.scope.Scope

object GetDataUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetDataUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): GetDataUseCase {
        return ContentUseCase2(scope.get(LunaChannelRepository::class, null, null))
    }
}
