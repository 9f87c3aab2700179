/*
 * Builds TerminatedSubscriptionUseCase for Koin and supplies it with the UserFeature found in the
 * calling scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.domain.usecases.TerminatedSubscriptionUseCase

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object TerminatedSubscriptionUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TerminatedSubscriptionUseCase> {
    /**
     * Both nulls skip the qualifier and the parameters, so UserFeature must be bound by that exact
     * type; parameterHolder is unused.
     */
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): TerminatedSubscriptionUseCase {
        return TerminatedSubscriptionUseCase(
            userFeature = scope.get(UserFeature::class, null, null)
        )
    }
}
