/*
 * Errors in the nonce flow: a wrapped loader failure, a missing loader, or a failed eligibility
 * check. The last two have default causes with fixed messages, so they can be built without
 * arguments.
 */
package com.veltavo.adtech.googlepal.adapter

sealed class NonceException(
    cause: Throwable,
) : Exception(cause) {
    data class NonceLoaderError(
        override val cause: Throwable,
    ) : NonceException(cause)

    data class NullNonceLoader(
        override val cause: Throwable = Throwable("nonce loader is null, nonce will not be generated"),
    ) : NonceException(cause)

    data class ConsentNotGiven(
        override val cause: Throwable = Throwable("user consent was not given, nonce will not be generated"),
    ) : NonceException(cause)
}
