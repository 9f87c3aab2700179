package com.veltavo.plus.common.iap.domain.models;

/**
 * Signals that the user has no subscription partner.
 *
 */
public final class NoSubscriptionPartnerException extends Exception {
    /**
     * A checked Exception; the shared instance carries a stack trace from when the class loaded,
     * not from where it is thrown.
     */
    public static final NoSubscriptionPartnerException INSTANCE = new NoSubscriptionPartnerException();

    public NoSubscriptionPartnerException() {
        super("User has no subscription partner.");
    }
}
