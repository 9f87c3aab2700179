/*
 * Scope-DSL block that registers PurchaseViewModelDefinition as a scoped ScopedSession, so each
 * lookup within one Koin scope returns the same instance.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import org.koin.dsl.ScopeDSL

object ScopedPurchaseViewModelRegistration : Function1<ScopeDSL, Unit> {
    override fun invoke(it: ScopeDSL) {
        it.scoped<ScopedSession>(definition = PurchaseViewModelDefinition)
    }
}
