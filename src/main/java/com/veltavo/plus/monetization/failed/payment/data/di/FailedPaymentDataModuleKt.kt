/*
 * Assembles the Koin modules for failed-payment data. A factory binds FailedPaymentRepositoryImpl
 * as a StatusRepository under failedPaymentQualifier, and persistenceModules are added to the
 * list. The implementation wraps the StatusRepository bound under the network-cache qualifier,
 * along with a PaymentMediator and CoroutineDispatchers, so those bindings must be loaded too.
 */
@file:JvmName("FailedPaymentDataModuleKt")

package com.veltavo.plus.monetization.failed.payment.data.di

import com.veltavo.monetization.failed.payment.data.api.mediators.PaymentMediator
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.monetization.failed.payment.data.persistence.di.getModule as persistenceModules
import com.veltavo.plus.monetization.failed.payment.data.repositories.FailedPaymentRepositoryImpl
import com.veltavo.plus.monetization.status.di.PaymentStatusDi.failedPaymentNetworkCacheRepositoryQualifier
import com.veltavo.plus.monetization.status.domain.repositories.StatusRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Callers must request StatusRepository with this qualifier to get the failed-payment
 * implementation.
 */
val failedPaymentQualifier = StringQualifier("failedPaymentRepository")

val failedPaymentModules: List<Module> = module {
    // Because this is a factory, each resolution creates a new instance.
    factory<StatusRepository>(failedPaymentQualifier) {
        FailedPaymentRepositoryImpl(
            repository = get<StatusRepository>(failedPaymentNetworkCacheRepositoryQualifier),
            failedPaymentModeMediator = get<PaymentMediator>(),
            dispatcherProvider = get<CoroutineDispatchers>(),
        )
    }
} + persistenceModules()
