/*
 * Checked exception with no state; callers tell it apart by type alone.
 */
package com.veltavo.plus.monetization.subscription.domain.models.exceptions;

public final class SubscriptionErrorException extends Exception {
}
