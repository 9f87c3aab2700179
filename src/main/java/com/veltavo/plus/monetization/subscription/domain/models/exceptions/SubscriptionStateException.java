/*
 * Checked exception with no state; only its type distinguishes it.
 */
package com.veltavo.plus.monetization.subscription.domain.models.exceptions;

public final class SubscriptionStateException extends Exception {
}
