/*
 * Koin definition that builds a GetRemoteMetaUseCase over the Sonic client's MetaHandler, taken
 * from the scope rather than from any repository.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.GetRemoteMetaUseCase
import com.veltavo.sonicclient.handlers.MetaHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object GetRemoteMetaUseCaseFactory : Lambda<GetRemoteMetaUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, GetRemoteMetaUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetRemoteMetaUseCase {
        // The MetaHandler needs its own definition in the graph, and resolution throws without
        // one.
        return GetRemoteMetaUseCase(
            scope.get<MetaHandler>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
