/*
 * Fetches bootstrap info for the ConfigRepository contract. Both the network call and its mapping
 * into a Result run on the IO dispatcher, so callers may invoke it from any coroutine context.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.core.models.domain.BootstrapInfo
import com.veltavo.luna.data.mappers.BootstrapMapper
import com.veltavo.luna.data.network.BootstrapApi
import com.veltavo.luna.domain.repository.ConfigRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class BootstrapRepositoryImpl(
    private val bootstrapDataSource: BootstrapApi,
    private val sBootstrapInfoMapper: BootstrapMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : ConfigRepository {
    override suspend fun fetchBootstrap(): Result<BootstrapInfo> =
        withContext(dispatcherProvider.io) {
            // The mapper turns the raw response into success or failure, but an exception thrown
            // by fetchBootstrapInfo escapes withContext rather than becoming a failed Result.
            sBootstrapInfoMapper.mapBootstrapResult(bootstrapDataSource.fetchBootstrapInfo())
        }
}
