package com.veltavo.errors.recovery

/**
 * Holds every recovery use case created, so one call can release them all at session end.
 */
class ErrorRecoveryRegistrar {

    private val recoveries: MutableList<ErrorRecoveryHandler> = mutableListOf()

    fun register(errorRecovery: ErrorRecoveryHandler) {
        this.recoveries.add(errorRecovery)
    }

    /**
     * Clears the subscription for all registered recoveries and also releases the memory.
     * */
    fun releaseAll() {
        // Release precedes clear so no handler is dropped while still subscribed; duplicates are
        // released twice.
        recoveries.forEach { errorRecovery -> errorRecovery.release() }
        recoveries.clear()
    }
}
