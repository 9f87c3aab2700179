/*
 * Starts the app, takes ConfigPersistence from Koin's global context, and checks that a config was
 * already stored by the start. It then saves a small Sonic config and reads it back, so both the
 * write mappers and the read mappers are exercised.
 */
package com.veltavo.plus.config.data.persistence

import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.start.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Sonic config is kept in the app's database through the mappers the persistence modules register. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class ConfigPersistenceTest {
    @Test
    fun theStartKeepsTheConfigAndASavedOneIsReadBack() = runBlocking {
        AppHost().start()
        // Resolvable only after start(), which starts the global Koin context.
        val persistence = GlobalContext.get().get<ConfigPersistence>()
        // The app's start has fetched the backend's config and kept it.
        assertTrue(persistence.getConfig().isSuccess)
        // Only versions and iap carry values; every other field is null, so the round trip must
        // keep nulls as nulls.
        val config = SonicConfigStored(
            aliasList = null,
            customConfig = CustomConfigStored(
                features = null, events = null, authentication = null, navigation = null, account = null,
                versions = VersionsStored("1.2", "1.4"), iap = UrlsStored("https://home.example"), userTermsConfig = null
            )
        )
        // getOrThrow rethrows the stored failure, so a failed save stops the test here rather than
        // at the comparison.
        persistence.saveConfig(config).getOrThrow()
        assertEquals(config, persistence.getConfig().getOrThrow())
    }
}
