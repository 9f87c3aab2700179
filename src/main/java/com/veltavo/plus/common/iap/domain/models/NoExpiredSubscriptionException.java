package com.veltavo.plus.common.iap.domain.models;

/**
 * Signals that the user does not have any expired subscriptions.
 *
 */
public final class NoExpiredSubscriptionException extends IllegalStateException {
    /**
     * A single shared instance; its stack trace records where the class loaded, not where it is
     * thrown.
     */
    public static final NoExpiredSubscriptionException INSTANCE = new NoExpiredSubscriptionException();

    public NoExpiredSubscriptionException() {
        super("User has no expired subscription.");
    }
}
