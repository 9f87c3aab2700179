/*
 * Registers ScopedSession as a scoped Koin definition, so each scope keeps one instance built by
 * ScopedIapViewModelDefinition, and invoke forwards to defineScope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import org.koin.dsl.ScopeDSL

internal object ScopeDefinitionBlock : Function1<ScopeDSL, Unit> {
    public fun defineScope(scopeDsl: ScopeDSL) {
        scopeDsl.scoped<ScopedSession>(definition = ScopedIapViewModelDefinition)
    }

    public override fun invoke(scopeDsl: ScopeDSL) {
        defineScope(scopeDsl)
    }

}
