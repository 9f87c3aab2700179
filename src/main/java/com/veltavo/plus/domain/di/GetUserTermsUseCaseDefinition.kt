package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.UserListsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetUserTermsConfigUseCase
import com.veltavo.plus.domain.usecases.userterms.GetUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.UserTermsListUseCase
import com.veltavo.plus.domain.usecases.userterms.UserTermsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definition of Koin's use case
 *
 * The use case is used to get the [GetUserTermsUseCase] dependency from Koin.
 */
internal object GetUserTermsUseCaseDefinition : (Scope, ParametersHolder) -> GetUserTermsUseCase {

    /**
     * Get the [GetUserTermsUseCase] instance.
     *
     * Get the [GetUserTermsUseCase] instance and return it.
     *
     * @param scope is the Koin [Scope] to get dependencies from.
     * @param parametersHolder is the Koin parameters used for dependency injection.
     *
     * @return returns the [GetUserTermsUseCase] instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUserTermsUseCase {
        // The result is typed as GetUserTermsUseCase, so callers depend only on that interface.
        // Each of the three collaborators must be registered in the scope, or resolution fails
        // when this definition runs.
        return UserTermsListUseCase(
            getUserTermUseCase = scope.get<UserListsUseCase>(),
            getUserTermsConfigUseCase = scope.get<GetUserTermsConfigUseCase>(),
            userTermsToEntityMapper = scope.get<UserTermsMapper>()
        )
    }
}
