/*
 * Suspending use case that returns the legal URL, or a failure, as a Result.
 */
package com.veltavo.plus.common.config.urls.domain.usecases

interface GetLegalUrlUseCase {
suspend fun execute(): Result<String>
}
