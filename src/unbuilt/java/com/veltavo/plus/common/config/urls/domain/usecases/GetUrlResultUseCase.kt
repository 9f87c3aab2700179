/*
 * Suspending use case that returns a URL, or its failure, inside a Result.
 */
package com.veltavo.plus.common.config.urls.domain.usecases

interface GetUrlResultUseCase {
suspend fun execute(): Result<String>
}
