package com.veltavo.plus.common.network.transformers

import com.veltavo.plus.domain.error.DomainError

suspend inline fun <T> runSuspendCatching(
    crossinline block: suspend () -> T,
    crossinline transform: (Throwable) -> Throwable
): Result<T> {
    // Catches every Throwable, including cancellation, and wraps the transformed error in
    // DomainError.CallError.
    return try {
        Result.success(block())
    } catch (error: Throwable) {
        Result.failure(DomainError.CallError(transform(error)))
    }
}
