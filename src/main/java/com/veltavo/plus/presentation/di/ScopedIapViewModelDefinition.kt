/*
 * Koin definition that creates a ScopedSession through its no-argument constructor, with no
 * lookups in the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedIapViewModelDefinition : Function2<Scope, ParametersHolder, ScopedSession> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): ScopedSession =
        ScopedSession(
                )
}
