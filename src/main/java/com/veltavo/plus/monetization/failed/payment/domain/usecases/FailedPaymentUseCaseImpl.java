/*
 * Final class implementing FailedPaymentUseCase, which declares no members to implement.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases;

public final class FailedPaymentUseCaseImpl implements FailedPaymentUseCase {
}
