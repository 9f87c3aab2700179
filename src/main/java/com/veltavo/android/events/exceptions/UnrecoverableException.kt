package com.veltavo.android.events.exceptions

/*
 * Exception that indicates the SDK cannot recover from the error
 *
 * @param e Causing exception
 */
class UnrecoverableException : DiscoveryEventsException {

    constructor() : super()

    /**
     * The cause is stored through setNestedException; the empty constructor leaves it unset.
     */
    constructor(e: Exception) : super() {
        super.setNestedException(e)
    }
}
