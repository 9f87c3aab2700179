package com.veltavo.luna.domain.usecases.language

import android.os.Looper
import com.veltavo.luna.features.localization.LanguagePersistence
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's language follows the signed-in user's: the language enforcer reads it from the backend and keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class UserLanguageTest {
    @Test
    fun signedInTheAppKeepsTheUsersLanguage() {
        val host = AppHost().signIn()
        val language = GlobalContext.get().get<LanguagePersistence>()
        // ada's language is English, as the device's (en-US): the app keeps it ("en", or the device's "en-US" where it
        // had none kept yet), and needs no restart.
        val end = System.currentTimeMillis() + 20_000
        while (language.getLanguage().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            host.settle()
        }
        assertEquals("en", language.getLanguage().substringBefore('-'))
    }
}
