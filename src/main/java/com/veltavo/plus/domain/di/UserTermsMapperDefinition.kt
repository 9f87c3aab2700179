package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.userterms.UserTermsMapper
import com.veltavo.plus.domain.usecases.userterms.UserTermsToEntityMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definition of Koin's factory
 *
 * The factory is used to get dependencies from Koin.
 */
internal object UserTermsMapperDefinition : (Scope, ParametersHolder) -> UserTermsMapper {

    /**
     * Get the [UserTermsMapper] instance.
     *
     * Get the [UserTermsMapper] instance and return it.
     *
     * @param scope is the Koin [Scope] to get dependencies from.
     * @param parametersHolder is the Koin parameters used for dependency injection.
     *
     * @return returns the [UserTermsMapper] instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserTermsMapper {
        // Builds a new mapper on every resolution; the mapper takes nothing from the scope.
        return UserTermsToEntityMapperImpl()
    }
}
