package com.veltavo.adtech.common.models.branelio

sealed class BraneLioException : Exception {
    data class BraneLioAdLoadError(override val cause: Throwable) : BraneLioException(cause)
    data class BraneLioLoadTimeError(override val cause: Throwable) : BraneLioException(cause)

    /**
     * Every subclass wraps an underlying cause.
     */
    constructor(cause: Throwable) : super(cause)
}
