/*
 * Koin definition that creates a new ScopedSession on every call, using nothing from the scope or
 * params. ScopedPurchaseViewModelRegistration registers it as scoped.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PurchaseViewModelDefinition : Function2<Scope, ParametersHolder, ScopedSession> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScopedSession {
        return ScopedSession()
    }
}
