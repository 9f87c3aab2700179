package com.veltavo.android.events.exceptions

/*
 * Exception thrown if the SDK has reached max delay for retry
 *
 * @param e Causing exception
 */
class MaxDelayException(e: Exception) : DiscoveryEventsException() {

    init {
        // The cause is kept through setNestedException rather than as the Throwable cause.
        super.setNestedException(e)
    }
}
