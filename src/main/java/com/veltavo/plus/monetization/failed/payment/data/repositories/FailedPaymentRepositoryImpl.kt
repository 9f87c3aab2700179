/*
 * Declares a StatusRepository that holds another StatusRepository, a payment mediator and a
 * dispatcher provider, so it can stand in wherever a StatusRepository is expected.
 */
package com.veltavo.plus.monetization.failed.payment.data.repositories

import com.veltavo.monetization.failed.payment.data.api.mediators.PaymentMediator
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.monetization.status.domain.repositories.StatusRepository

internal class FailedPaymentRepositoryImpl(
    private val repository: StatusRepository,
    private val failedPaymentModeMediator: PaymentMediator,
    private val dispatcherProvider: CoroutineDispatchers,
) : StatusRepository
