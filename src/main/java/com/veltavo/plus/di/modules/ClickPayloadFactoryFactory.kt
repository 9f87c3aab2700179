/*
 * Supplies a ClickPayloadFactory through its no-argument constructor; ClickTrackingUseCaseFactory
 * later asks the scope for this same type.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.click.ClickPayloadFactory
import org.koin.core.scope.Scope

internal object ClickPayloadFactoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ClickPayloadFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ClickPayloadFactory =
        ClickPayloadFactory()
}
