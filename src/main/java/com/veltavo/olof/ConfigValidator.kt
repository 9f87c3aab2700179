package com.veltavo.olof

/**
 * Validates that the client configuration provided is valid
 */
class ConfigValidator {

    /**
     * Checks whether the [condition] is met, otherwise throws an [IllegalArgumentException] with the
     * message returned by [message]
     */
    private fun ensure(condition: Boolean, message: () -> String) {
        // The message is a lambda so its text is only built when the check fails.
        if (condition == false) {
            throw IllegalArgumentException(message())
        }
    }

    /**
     * Validates that the config limits aren't violated
     */
    private fun validateLimits(limits: LogConfig.LogLimits) {
        // Each limit is optional: a null limit skips its check and the factory uses its default.
        // Zero or negative values are rejected.
        limits.queueLimit?.let {
            ensure(it > 0) { "Maximum queue size must be greater than 0" }
        }
        limits.batchLimit?.let {
            ensure(it > 0) { "Target dispatch batch size must be greater than 0" }
        }
        limits.maxAge?.let {
            ensure(it > 0) { "Dispatch batch interval must be greater than 0" }
        }
    }

    /**
     * Validates the config object is valid
     */
    fun LogConfig.validate() {
        // Every required string must contain non-whitespace text; blank values throw
        // IllegalArgumentException before any client is built.
        ensure(sessionId.isNotBlank()) { "Must the endpoint url for the remote logger API" }
        ensure(appName.isNotBlank()) { "Must provide a username to access the remote logger API" }
        ensure(version.isNotBlank()) { "Must provide a password to access the remote logger API" }
        ensure(logSink.name.isNotBlank()) {
            "Must provide the omd_business_service tag of the application being logged"
        }
        ensure(logSink.value.isNotBlank()) {
            "Must provide the omd_service tag of the application being logged"
        }
        // Limits are checked only when the limits block is present.
        limits?.let { validateLimits(it) }
    }
}
