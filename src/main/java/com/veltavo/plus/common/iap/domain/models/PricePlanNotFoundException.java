package com.veltavo.plus.common.iap.domain.models;

/**
 * Signals that no price plan was found.
 *
 */
public final class PricePlanNotFoundException extends Exception {
    /**
     * A checked Exception, unlike the IllegalStateException subclasses; the shared instance keeps
     * its stack trace from when the class loaded.
     */
    public static final PricePlanNotFoundException INSTANCE = new PricePlanNotFoundException();

    public PricePlanNotFoundException() {
        super("No price plan was found.");
    }
}
