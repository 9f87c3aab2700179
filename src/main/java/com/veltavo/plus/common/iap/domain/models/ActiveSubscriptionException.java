package com.veltavo.plus.common.iap.domain.models;

/**
 * Signals that the user has an active subscription.
 *
 */
public final class ActiveSubscriptionException extends IllegalStateException {
    /**
     * A single shared instance, so its stack trace points to where the class loaded, not to where
     * it is thrown.
     */
    public static final ActiveSubscriptionException INSTANCE = new ActiveSubscriptionException();

    public ActiveSubscriptionException() {
        super("User has an active subscription.");
    }
}
