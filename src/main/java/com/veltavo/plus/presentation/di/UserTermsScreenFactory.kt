/*
 * Creates a UserTermsViewModel for Koin by resolving a FeatureFlagProvider, a GetUserTermsUseCase
 * and an AcceptUserTermsUseCase from the scope. A new instance is built on every call, and any
 * parameters passed in are ignored.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagProvider
import com.veltavo.plus.domain.usecases.userterms.AcceptUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetUserTermsUseCase
import com.veltavo.plus.presentation.viewmodel.userterms.UserTermsViewModel
import org.koin.core.scope.Scope

internal object UserTermsScreenFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, UserTermsViewModel> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): UserTermsViewModel {
        return UserTermsViewModel(
            getAccountMarketingConsentUseCase = scope.get(FeatureFlagProvider::class, null, null),
            getAllUserTermUseCase = scope.get(GetUserTermsUseCase::class, null, null),
            updateUserConsentsUseCase = scope.get(AcceptUserTermsUseCase::class, null, null)
        )
    }
}
