/*
 * Saves the given value as the email id in the data store provider, switching to the IO dispatcher
 * so the write runs there from whatever context write is called.
 */
package com.veltavo.plus.data.cache

import com.veltavo.plus.data.DataStoreProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class SignInCache(
    val signInSharedPreference: DataStoreProvider,
    val dispatcherProvider: CoroutineDispatchers,
) : CacheWriter {

    override suspend fun write(value: String) {
        withContext(dispatcherProvider.io) {
            signInSharedPreference.setEmailId(value)
        }
    }
}
