/*
 * A closed set of pause-ad failures: load errors wrap a cause, while data and load-time errors
 * carry only a message.
 */
package com.veltavo.adtech.common.models

sealed class PauseAdException : Exception {
    data class PauseAdLoadError(override val cause: Throwable) : PauseAdException(cause)

    data class PauseAdDataError(override val message: String) : PauseAdException(message)

    data class PauseAdLoadTimeError(override val message: String) : PauseAdException(message)

    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause)
}
