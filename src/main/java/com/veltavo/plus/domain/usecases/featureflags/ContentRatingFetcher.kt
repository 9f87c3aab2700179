/*
 * Serves feature flags by handing getFlags straight to the repository's getConfig, returning its
 * Result of a possibly null PictorialRatingsFlag unchanged.
 */
package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag
import com.veltavo.plus.domain.repositories.AppConfigRepository

class ContentRatingFetcher(
    private val contentRatingRepository: AppConfigRepository
) : FeatureFlagsRepository {

    override suspend fun getFlags(): Result<PictorialRatingsFlag?> = contentRatingRepository.getConfig()
}
