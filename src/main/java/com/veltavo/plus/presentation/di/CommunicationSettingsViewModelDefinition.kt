/*
 * Koin definition that builds CommunicationSettingsViewModel from three scope lookups, each by
 * explicit class with no qualifier and no parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagProvider
import com.veltavo.plus.domain.usecases.userterms.AcceptUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetAcceptedUserTermsUseCase
import com.veltavo.plus.presentation.viewmodel.userterms.CommunicationSettingsViewModel
import org.koin.core.scope.Scope

internal object CommunicationSettingsViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, CommunicationSettingsViewModel> {
    /**
     * The argument names differ from the looked-up types: the accepted-terms use case fills the
     * term getter, the accept use case fills the consent updater, and FeatureFlagProvider fills
     * the marketing-consent argument.
     */
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): CommunicationSettingsViewModel = CommunicationSettingsViewModel(
        getCommunicationSettingsTermUseCase = scope.get(GetAcceptedUserTermsUseCase::class, null, null),
        updateUserConsentsUseCase = scope.get(AcceptUserTermsUseCase::class, null, null),
        getAccountMarketingConsentUseCase = scope.get(FeatureFlagProvider::class, null, null)
    )
}
