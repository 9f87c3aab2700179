/*
 * Declares a FailedPaymentRetryUseCase that is built with a StatusRepository and defines no
 * members in its body.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases

import com.veltavo.plus.monetization.status.domain.repositories.StatusRepository

class GetFailedPaymentUseCase(private val repository: StatusRepository)
    : FailedPaymentRetryUseCase {

}
