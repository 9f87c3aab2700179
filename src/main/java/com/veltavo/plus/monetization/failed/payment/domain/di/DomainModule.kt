/*
 * Builds a Koin module that wires the failed-payment use cases to their repositories and returns
 * it through getModule(). Two use cases share the repository registered under
 * failedPaymentQualifier, one takes the repository registered under
 * failedPaymentNetworkCacheRepositoryQualifier, and FailedPaymentUseCaseImpl needs no repository.
 * JvmName sets the Java class name for this file's top-level function.
 */
@file:JvmName("DomainModule")

package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.data.di.failedPaymentQualifier
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentRetryUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentUseCaseImpl
import com.veltavo.plus.monetization.failed.payment.domain.usecases.GetFailedPaymentInfoUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.GetFailedPaymentUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.GetPaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.PaymentStatusUseCase
import com.veltavo.plus.monetization.status.di.PaymentStatusDi.failedPaymentNetworkCacheRepositoryQualifier
import org.koin.core.module.Module
import org.koin.dsl.module

private val domainModule: Module = module {
    // The retry and status use cases both resolve the failedPaymentQualifier repository. Without
    // the qualifier, Koin would look for an unqualified StatusRepository binding instead.
    factory<FailedPaymentRetryUseCase> {
        GetFailedPaymentUseCase(
            repository = get(failedPaymentQualifier)
        )
    }
    factory<FailedPaymentStatusUseCase> {
        GetFailedPaymentInfoUseCase(
            repository = get(failedPaymentQualifier)
        )
    }

    factory<PaymentStatusUseCase> {
        GetPaymentStatusUseCase(
            repository = get(qualifier = failedPaymentNetworkCacheRepositoryQualifier)
        )
    }

    // Unlike the factories above, single keeps one shared instance for the container's lifetime.
    single<FailedPaymentUseCase> {
        FailedPaymentUseCaseImpl()
    }
}

fun getModule(): Module = domainModule
