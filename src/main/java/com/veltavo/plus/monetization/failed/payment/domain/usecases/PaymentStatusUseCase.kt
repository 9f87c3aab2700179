package com.veltavo.plus.monetization.failed.payment.domain.usecases

/**
 * Use case giving the account's payment status; bound to GetPaymentStatusUseCase.
 */
interface PaymentStatusUseCase
