/*
 * Builds a PrivacyPolicyEnabledUseCase around a ConfigLoader taken from the resolving scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.domain.ConfigLoader
import com.veltavo.plus.domain.usecases.PrivacyPolicyEnabledUseCase
import org.koin.core.scope.Scope

object PrivacyPolicyEnabledUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PrivacyPolicyEnabledUseCase> {
    /**
     * Unlike the sibling factories, this lookup is qualified, so an unqualified ConfigLoader
     * binding on its own will not satisfy it.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): PrivacyPolicyEnabledUseCase {
        // The config loader is the one bound under the "cache" qualifier
        return PrivacyPolicyEnabledUseCase(scope.get(ConfigLoader::class, org.koin.core.qualifier.named("cache"), null))
    }
}
