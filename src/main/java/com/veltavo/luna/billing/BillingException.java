/*
 * Unchecked base for billing failures. It keeps the constructor's cause in wrappedCause and
 * returns it from getCause, and its three nested empty interfaces serve as marker types.
 */
package com.veltavo.luna.billing;

/**
 * Base class for billing exceptions.
 */
public abstract class BillingException extends RuntimeException {

    public interface BillingErrorKind {}

    public interface BillingErrorDetail {}

    public interface BillingErrorCause {}

    public final Throwable wrappedCause;

    @Override
    public Throwable getCause() {
        return wrappedCause;
    }


    public BillingException(Throwable cause) {
        super(cause);
        wrappedCause = cause;
    }
}
