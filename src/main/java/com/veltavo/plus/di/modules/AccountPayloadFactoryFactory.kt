/*
 * Supplies an AccountPayloadFactory to a Koin definition by calling its no-argument constructor,
 * so invoke reads nothing from the scope.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.account.AccountPayloadFactory
import org.koin.core.scope.Scope

internal object AccountPayloadFactoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AccountPayloadFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AccountPayloadFactory {
        return AccountPayloadFactory()
    }
}
