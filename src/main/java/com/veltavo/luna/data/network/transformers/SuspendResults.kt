package com.veltavo.luna.data.network.transformers

import com.veltavo.luna.mappers.ThrowableMapper

/**
 * Suspending counterpart of [runCatching] that maps any thrown [Throwable] using [ThrowableMapper].
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (t: Throwable) {
        // Catches every Throwable, including CancellationException, so a cancelled coroutine comes
        // back as a failure Result instead of cancelling further.
        Result.failure(ThrowableMapper().map(t))
    }
}
