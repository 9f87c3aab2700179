/*
 * Backs the banner-consumed data source with one preference store, which it gets from a provider;
 * the class keeps only that store and declares no other members.
 */
package com.veltavo.plus.monetization.status.data.persistence.datasources

import com.veltavo.plus.data.persistence.api.PreferenceStore
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import com.veltavo.plus.monetization.status.data.api.datasources.StatusLocalSource as BannerConsumedDataSource

class BannerConsumedPersistenceDataSource(
    persistentDataSourceProvider: PreferenceStoreProvider
) : BannerConsumedDataSource {

    private companion object {
        const val BANNER_CONSUMED_STORE = "banner_consumed"
    }

    /**
     * The store is fetched once at construction through the provider's get operator with the fixed
     * key, and the provider reference itself is not retained.
     */
    private val bannerConsumedStore: PreferenceStore =
        persistentDataSourceProvider[BANNER_CONSUMED_STORE]
}
