package com.veltavo.luna.data.network.transformers

import com.veltavo.luna.mappers.ThrowableMapper
import kotlin.coroutines.cancellation.CancellationException

/**
 * Suspending counterpart of [runCatching] that maps any thrown [Throwable] using [ThrowableMapper].
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        // Catches every other Throwable; CancellationException is rethrown above so cancellation
        // keeps propagating.
        Result.failure(ThrowableMapper().map(t))
    }
}
