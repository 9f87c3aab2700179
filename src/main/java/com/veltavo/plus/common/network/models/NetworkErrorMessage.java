/*
 * Network failure message texts, where toString returns the text itself.
 */
package com.veltavo.plus.common.network.models;

public enum NetworkErrorMessage {
    UNABLE_TO_RESOLVE("Unable to resolve host"),
    TIMEOUT("Timeout"),
    TIMED_OUT("timed out"),
    FAILED_TO_CONNECT("Failed to connect");
    
    public final String message;

    NetworkErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // TIMEOUT prints "Timeout" and TIMED_OUT prints "timed out"; their wording and case
        // differ.
        return this.message;
    }

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static final NetworkErrorMessage[] getAll() {
        return new NetworkErrorMessage[]{UNABLE_TO_RESOLVE, TIMEOUT, TIMED_OUT, FAILED_TO_CONNECT};
    }
}
