/*
 * Error for a paused subscription with a fixed message, used as the shared INSTANCE or built anew.
 */
package com.veltavo.luna.domain.usecases.subscriptions;

public final class PausedSubscriptionError extends Throwable {
    public static final PausedSubscriptionError INSTANCE = new PausedSubscriptionError();

    public PausedSubscriptionError() {
        super("User already has a paused subscription.");
    }
}
