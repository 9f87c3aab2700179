/*
 * Koin definition that assembles an ObservePartnerAttributesUseCase. It resolves the Sonic
 * repository, the partner-attributes store and the user-stream use case from the scope, then
 * passes them to the constructor in reverse order. The parameters holder is not used.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PartnerAttributesStore
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import com.veltavo.luna.domain.usecases.user.ObservePartnerAttributesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The Lambda base is given arity 2, matching the two-argument invoke.
 */
object ObservePartnerAttributesUseCaseFactory :
    Lambda<ObservePartnerAttributesUseCase>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ObservePartnerAttributesUseCase> {
    override fun invoke(
        scope: Scope,
        parameterHolder: org.koin.core.parameter.ParametersHolder
    ): ObservePartnerAttributesUseCase {
        val sonicRepository = scope.get<SonicRepository>(
            qualifier = null,
            parameters = null
        )
        val partnerAttributesStore = scope.get<PartnerAttributesStore>(
            qualifier = null,
            parameters = null
        )
        val getUserStreamUseCase = scope.get<GetUserStreamUseCase>(
            qualifier = null,
            parameters = null
        )
        // The arguments are positional and follow the constructor (user stream, store,
        // repository), the reverse of the resolution order above. Swapping two same-typed
        // positions would still compile only if their types matched, so keep this order aligned
        // with the constructor.
        return ObservePartnerAttributesUseCase(
            getUserStreamUseCase,
            partnerAttributesStore,
            sonicRepository
        )
    }
}
