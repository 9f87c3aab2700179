package com.veltavo.adtech.common.models.brightline

/**
 * Because the class is sealed, the two data classes below are its only subtypes, so a when over
 * them needs no else branch.
 */
sealed class BrightLineException : Exception {
    data class BrightLineAdLoadError(override val cause: Throwable) : BrightLineException(cause)
    data class BrightLineLoadTimeError(override val cause: Throwable) : BrightLineException(cause)

    /**
     * Every subclass wraps an underlying cause.
     */
    constructor(cause: Throwable) : super(cause)
}
