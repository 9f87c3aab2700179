/*
 * Suspending use case that returns a URL string directly, with no Result wrapping.
 */
package com.veltavo.plus.common.config.urls.domain.usecases

interface GetUrlUseCase {
suspend fun execute(): String
}
