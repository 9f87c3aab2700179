/*
 * Opens the preference store registered under a fixed key when constructed, and keeps it as the
 * backing store for the MyListPersistenceApi it implements.
 */
package com.veltavo.plus.mylist.data.persistence

import com.veltavo.plus.data.persistence.api.PreferenceStore
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import com.veltavo.plus.mylist.data.persistence.api.MyListPersistenceApi

class SortOrderPersistence(persistentDataSourceProvider: PreferenceStoreProvider) :
    MyListPersistenceApi {
    private val dataSource: PreferenceStore =
        persistentDataSourceProvider.get(DATA_SOURCE_KEY)

    companion object {
        private const val DATA_SOURCE_KEY: String = "SORT_ORDER_DATA_SOURCE"
    }

}
