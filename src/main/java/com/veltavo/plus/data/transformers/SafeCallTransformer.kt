package com.veltavo.plus.data.transformers

import com.veltavo.plus.business.common.domain.models.DomainException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [function] and wraps its outcome in a [Result]; any exception other than cancellation is mapped
 * through [exceptionHandler] and wrapped in a [DomainException.CallError].
 */
suspend fun <T> runCatchingSuspend(
    function: suspend () -> T,
    exceptionHandler: (Exception) -> Exception
): Result<T> = try {
    // function() is evaluated before success wraps it, so a throw goes straight to the catch.
    Result.success(function())
} catch (exception: CancellationException) {
    throw exception
} catch (exception: Exception) {
    Result.failure(DomainException.CallError(exceptionHandler(exception)))
}
