/*
 * Registers a Koin module that binds the PaymentMediator interface to its persistence-side
 * implementation and hands that module out through getModule().
 */
package com.veltavo.plus.monetization.failed.payment.data.persistence.di

import com.veltavo.monetization.failed.payment.data.api.mediators.PaymentMediator
import org.koin.core.module.Module
import org.koin.dsl.module

private val persistenceModule: Module = module {
    // factory builds a new mediator each time one is injected, with every constructor argument
    // resolved from the container by type.
    factory<PaymentMediator> {
        // Fully qualified because this implementation has the same simple name as the imported
        // interface.
        com.veltavo.plus.monetization.failed.payment.persistence.mediators.PaymentMediator(
            versionServant = get(),
            localConfigDataSource = get(),
            configPersistentDataSource = get(),
            userPersistentDataSource = get(),
            profilePersistentDataSource = get(),
            logger = get()
        )
    }
}

fun getModule(): Module = persistenceModule
