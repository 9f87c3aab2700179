package com.veltavo.plus.keyboard.data.repositories

import com.veltavo.plus.common.user.data.luna.LunaUserDataSource
import com.veltavo.plus.keyboard.data.keyboarddata.KeyboardDataSource
import com.veltavo.plus.keyboard.domain.repositories.KeyboardRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class KeyboardRepositoryImpl(
    private val keyboardDataSource: KeyboardDataSource,
    private val userDataSource: LunaUserDataSource,
    private val dispatcherProvider: CoroutineDispatchers
) : KeyboardRepository {

    override suspend fun getDefaultLayout(): Result<String> {
        // Both lookups run on the IO dispatcher, so callers may invoke this from the main thread.
        return withContext(dispatcherProvider.io) {
            // The user's language is the locale; a failed fetch, or a user with none, falls back
            // to "en", so the layout lookup always receives a value.
            val locale = userDataSource.fetchUserProfile().getOrNull()?.clientTranslationLanguageTags?.firstOrNull() ?: "en"
            keyboardDataSource.getLayoutForLocale(locale)
        }
    }
}
