package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.userterms.GetUserTermsConfigUseCase
import com.veltavo.plus.domain.usecases.userterms.UserTermsConfigUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Internal implementation of the factory function for creating
 * an instance of [GetUserTermsConfigUseCase].
 */
internal object GetUserTermsConfigUseCaseFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, GetUserTermsConfigUseCase> {

    /**
     * Invokes the factory function for creating an instance of [GetUserTermsConfigUseCase].
     * @param scope The scope of the dependency injection container.
     * @param parameterHolder The parameter holder containing any additional parameters.
     * @return An instance of [GetUserTermsConfigUseCase].
     */
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetUserTermsConfigUseCase {
        // UserTermsConfigUseCaseImpl is returned as the GetUserTermsConfigUseCase binding. It
        // reads only from ConfigCacheImpl, which is resolved by its concrete class, so that class
        // itself must be registered. A registration under an interface type alone would not
        // satisfy this lookup.
        return UserTermsConfigUseCaseImpl(
            configCache = scope.get(ConfigCacheImpl::class, null, null)
        )
    }
}
