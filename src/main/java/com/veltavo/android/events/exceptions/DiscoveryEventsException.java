/*
 * Abstract checked-exception base carrying an optional nested Exception that is kept apart from
 * the Throwable cause and is null until set.
 */
package com.veltavo.android.events.exceptions;

public abstract class DiscoveryEventsException extends Exception {
    private Exception nestedException;

    public final Exception getNestedException() {
        return this.nestedException;
    }

    public final void setNestedException(Exception nestedException) {
        this.nestedException = nestedException;
    }
}
