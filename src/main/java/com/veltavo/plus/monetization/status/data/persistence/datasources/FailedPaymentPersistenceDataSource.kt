/*
 * Backs a status data source with a preference store that is named by a fixed key and taken from a
 * provider at construction; the class declares no methods of its own.
 */
package com.veltavo.plus.monetization.status.data.persistence.datasources

import com.veltavo.plus.data.persistence.api.PreferenceStore
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import com.veltavo.plus.monetization.status.data.api.datasources.StatusRemoteSource as PaymentStatusCacheDataSource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FailedPaymentPersistenceDataSource(
    persistentDataSourceProvider: PreferenceStoreProvider
) : PaymentStatusCacheDataSource {

    private companion object {
        const val PAYMENT_STATUS_STORE = "payment_status"
    }

    /**
     * The store is resolved once through the provider's get operator with PAYMENT_STATUS_STORE;
     * only this store is kept, not the provider, and it stays private to the class.
     */
    private val paymentStatusStore: PreferenceStore =
        persistentDataSourceProvider[PAYMENT_STATUS_STORE]
}
