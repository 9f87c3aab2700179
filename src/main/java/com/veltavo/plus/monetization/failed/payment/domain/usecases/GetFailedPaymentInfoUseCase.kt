/*
 * Declares a FailedPaymentStatusUseCase that receives the StatusRepository under the alias
 * PaymentStatusRepository and defines no members in its body.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases

import com.veltavo.plus.monetization.status.domain.repositories.StatusRepository as PaymentStatusRepository

class GetFailedPaymentInfoUseCase(private val repository: PaymentStatusRepository)
    : FailedPaymentStatusUseCase {

}
