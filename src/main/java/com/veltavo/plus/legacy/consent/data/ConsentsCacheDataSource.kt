package com.veltavo.plus.legacy.consent.data

import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider

/**
 * Consent cache data source
 */
class ConsentsCacheDataSource(
    persistentDataSourceProvider: PreferenceStoreProvider
) {

    /**
     * All values live in the "cookies_consents" store, separate from other preference stores.
     */
    private val dataSource = persistentDataSourceProvider.get(CONSENTS_CACHE_NAME)

    /**
     * Save consents enabled
     *
     * @param status True if consents are enabled, False otherwise
     */
    suspend fun saveConsentsEnabled(status: Boolean) {
        // Repeated calls overwrite the previous value under the same key.
        dataSource.putBoolean(KEY_CONSENTS_ENABLED, status)
    }

    // Off until a consent has been saved.
    suspend fun isConsentsEnabled(): Boolean = dataSource.getBoolean(KEY_CONSENTS_ENABLED).orNull() ?: false

    private companion object {
        private const val CONSENTS_CACHE_NAME = "cookies_consents"
        private const val KEY_CONSENTS_ENABLED = "cookies_consents_enabled"
    }
}
