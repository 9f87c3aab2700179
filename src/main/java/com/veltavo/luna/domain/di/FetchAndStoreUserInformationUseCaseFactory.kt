/*
 * Koin definition that wires FetchAndStoreUserInformationUseCase from six scope-resolved inputs:
 * the Sonic repository, the active-subscription store, the subscription use case, the
 * partner-attributes use case, the user session source and the user mapper. The ParametersHolder
 * is ignored, so every input comes from the graph and none can be passed in at injection time.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.datasources.UserSessionSource
import com.veltavo.luna.data.login.ActiveSubscriptionStore
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionUseCase
import com.veltavo.luna.domain.usecases.user.FetchAndStoreUserInformationUseCase
import com.veltavo.luna.domain.usecases.user.GetPartnerAttributesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The Lambda base is given arity 2, matching the two-argument invoke.
 */
object FetchAndStoreUserInformationUseCaseFactory :
    Lambda<FetchAndStoreUserInformationUseCase>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, FetchAndStoreUserInformationUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: org.koin.core.parameter.ParametersHolder
    ): FetchAndStoreUserInformationUseCase {
        // Each dependency is resolved inline in argument position, so a missing definition for any
        // of them makes Koin throw before the use case exists. The order must match the
        // constructor's positional parameters.
        return FetchAndStoreUserInformationUseCase(
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            ),
            scope.get<ActiveSubscriptionStore>(
                qualifier = null,
                parameters = null
            ),
            scope.get<SubscriptionUseCase>(
                qualifier = null,
                parameters = null
            ),
            scope.get<GetPartnerAttributesUseCase>(
                qualifier = null,
                parameters = null
            ),
            scope.get<UserSessionSource>(
                qualifier = null,
                parameters = null
            ),
            scope.get<UserMapper>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
