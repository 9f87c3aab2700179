/*
 * Use case type for failed payments; it declares no members.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

public interface GetFailedPaymentUseCase {
}
