/*
 * Empty marker interface with no methods, so implementers take on no required behavior.
 */
package com.veltavo.monetization.failed.payment.data.api.mediators;

public interface PaymentMediator {
}
