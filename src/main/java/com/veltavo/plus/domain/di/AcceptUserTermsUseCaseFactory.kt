/*
 * Builds the AcceptUserTermsUseCase for Koin by handing the scope's default UserFeature to
 * UpdateUserConsentUseCaseImpl, ignoring any passed parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.domain.usecases.userterms.AcceptUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.UpdateUserConsentUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AcceptUserTermsUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AcceptUserTermsUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): AcceptUserTermsUseCase {
        // Callers asking for AcceptUserTermsUseCase get this consent implementation.
        return UpdateUserConsentUseCaseImpl(
            userFeature = scope.get(UserFeature::class, null, null)
        )
    }
}
