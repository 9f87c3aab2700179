package com.veltavo.plus.config.data.persistence

import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.persistence.di.PersistenceModules
import com.veltavo.plus.data.dataModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Sonic config is kept in the app's database through the mappers the persistence modules register. */
@RunWith(RobolectricTestRunner::class)
class ConfigPersistenceTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theStartKeepsTheConfigAndASavedOneIsReadBack() = runBlocking {
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(dataModule) + PersistenceModules.modules)
        }.koin
        val persistence = koin.get<ConfigPersistence>()
        // The app's start has fetched the backend's config and kept it.
        assertTrue(persistence.getConfig().isSuccess)
        val config = SonicConfigStored(
            aliasList = null,
            customConfig = CustomConfigStored(
                features = null, events = null, authentication = null, navigation = null, account = null,
                versions = VersionsStored("1.2", "1.4"), iap = UrlsStored("https://home.example"), userTermsConfig = null
            )
        )
        persistence.saveConfig(config).getOrThrow()
        assertEquals(config, persistence.getConfig().getOrThrow())
    }
}
