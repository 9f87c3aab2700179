package com.veltavo.android.events.exceptions

/*
 * Exception that indicated the SDK can recover from the error
 *
 * @param e Causing exception
 */
class RecoverableException : DiscoveryEventsException {

    constructor() : super()

    /**
     * This overload records the cause; the no-argument form carries none.
     */
    constructor(e: Exception) : super() {
        super.setNestedException(e)
    }
}
