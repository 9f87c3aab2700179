/*
 * Builds a GetPartnerAttributesUseCase from two dependencies fetched from the Koin scope by type:
 * observePartnerAttributesUseCase and partnerAttributesPersistentDataSource. The ParametersHolder
 * is not used.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.user.GetPartnerAttributesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPartnerAttributesUseCaseFactory : Function2<Scope, ParametersHolder, GetPartnerAttributesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPartnerAttributesUseCase = GetPartnerAttributesUseCase(
        observePartnerAttributesUseCase = p1.get(),
        partnerAttributesPersistentDataSource = p1.get()
    )
}
