package com.veltavo.plus.monetization.status.data.repositories

import com.veltavo.plus.monetization.status.data.api.datasources.BannerConsumedDataSource
import com.veltavo.plus.monetization.status.domain.repositories.BannerConsumedRepository

/**
 * Only delegates to the data source it is given, which the caller chooses.
 */
class BannerConsumedRepositoryImpl(
    val bannerConsumedDataSource: BannerConsumedDataSource
) : BannerConsumedRepository
