/*
 * Supplies the pictorial ratings flag config by reading a cached Result on the default dispatcher.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag
import com.veltavo.plus.data.cache.CacheReader
import com.veltavo.plus.domain.repositories.AppConfigRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class PictorialRatingFlagRepositoryImpl(
    private val dispatcherProvider: CoroutineDispatchers,
    private val pictorialRatingFlagDataSource: CacheReader
) : AppConfigRepository {

    override suspend fun getConfig(): Result<PictorialRatingsFlag> = withContext(dispatcherProvider.default) {
        // Generics are erased, so this cast checks only that read() returned a Result, not the
        // type of the value inside.
        @Suppress("UNCHECKED_CAST")
        (pictorialRatingFlagDataSource.read() as Result<PictorialRatingsFlag>)
    }
}
