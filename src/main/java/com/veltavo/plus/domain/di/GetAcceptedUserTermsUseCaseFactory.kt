package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.UserListsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetAcceptedUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.UserTermOptionsUseCase
import com.veltavo.plus.domain.usecases.userterms.UserTermsUrlProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Internal implementation of the factory function for creating
 * an instance of [GetAcceptedUserTermsUseCase].
 */
internal object GetAcceptedUserTermsUseCaseFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, GetAcceptedUserTermsUseCase> {

    /**
     * Creates and returns a new instance of [GetAcceptedUserTermsUseCase]
     * using the provided [UserListsUseCase] and [UserTermsUrlProvider].
     *
     * @param scope The Koin scope.
     * @param parameterHolder The parameters holder.
     * @return A new instance of [GetAcceptedUserTermsUseCase].
     */
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): GetAcceptedUserTermsUseCase {
        // UserTermOptionsUseCase is returned as the GetAcceptedUserTermsUseCase. Both dependencies
        // are resolved by type from the scope, so UserListsUseCase and UserTermsUrlProvider must
        // already have definitions registered. Here that means the UserListsUseCase definition and
        // the CommunicationSettingsTermIdUseCaseImpl binding.
        return UserTermOptionsUseCase(
            getUserTermUseCase = scope.get(UserListsUseCase::class, null, null),
            getCommunicationSettingsTermIdUseCase = scope.get(UserTermsUrlProvider::class, null, null)
        )
    }
}
