/*
 * Four nested error kinds implementing JourneyError, each with a shared static instance and no
 * fields, so a caller can tell them apart only by type or by that instance.
 */
package com.veltavo.plus.subscription.journey.presentation.models.errors;

public interface JourneyError {

    public static final class ConnectionError implements JourneyError {
        public static final ConnectionError instance = new ConnectionError();
    }

    public static final class ServerError implements JourneyError {
        public static final ServerError instance = new ServerError();
    }

    public static final class TimeoutError implements JourneyError {
        public static final TimeoutError instance = new TimeoutError();
    }

    public static final class UnexpectedError implements JourneyError {
        public static final UnexpectedError instance = new UnexpectedError();
    }
}
