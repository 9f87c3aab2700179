/*
 * Koin definition that returns a ParamsRepositoryImpl as the ClientRepository. It is built from
 * two RequestSender instances, the LunaArgsMapper and the CoroutineDispatchers.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.network.RequestSender
import com.veltavo.luna.data.mappers.LunaArgsMapper
import com.veltavo.luna.data.repository.ParamsRepositoryImpl
import com.veltavo.luna.domain.repository.ClientRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

internal object ClientRepositoryFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ClientRepository> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): ClientRepository {
        // The two senders share a type and differ only by qualifier: sonicParamsQualifier first,
        // labsParamsQualifier second. Swapping them would give each role the other's sender with
        // no type error.
        return ParamsRepositoryImpl(
            scope.get<RequestSender>(
                sonicParamsQualifier,
            ),
            scope.get<RequestSender>(
                labsParamsQualifier,
            ),
            scope.get<LunaArgsMapper>(null),
            scope.get<CoroutineDispatchers>(null),
        )
    }
}
