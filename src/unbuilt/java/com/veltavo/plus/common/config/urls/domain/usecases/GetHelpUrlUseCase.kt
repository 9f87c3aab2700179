/*
 * Suspending use case that the module serves with the repository's support URL.
 */
package com.veltavo.plus.common.config.urls.domain.usecases

interface GetHelpUrlUseCase {
suspend fun execute(): Result<String>
}
