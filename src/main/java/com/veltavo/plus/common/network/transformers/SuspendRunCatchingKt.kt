package com.veltavo.plus.common.network.transformers

import com.veltavo.plus.domain.error.DomainError
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun <T> runSuspendCatching(
    crossinline block: suspend () -> T,
    crossinline transform: (Throwable) -> Throwable
): Result<T> {
    // Rethrows cancellation; catches every other Throwable and wraps the transformed error in
    // DomainError.CallError.
    return try {
        Result.success(block())
    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        Result.failure(DomainError.CallError(transform(error)))
    }
}
