/*
 * Declares a repository implementation that holds a single banner-consumed data source and adds no
 * members of its own.
 */
package com.veltavo.plus.monetization.status.data.repositories

import com.veltavo.plus.monetization.status.data.api.datasources.StatusLocalSource as BannerConsumedDataSource
import com.veltavo.plus.monetization.status.domain.repositories.MonetizationStatusRepository as BannerConsumedRepository

/**
 * The source is a public val, so code outside the class can read it.
 */
class BannerConsumedRepositoryImpl(
    val bannerConsumedDataSource: BannerConsumedDataSource
) : BannerConsumedRepository
