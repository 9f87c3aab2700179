package com.veltavo.start

import android.os.Looper
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinActivityTV
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** From the start: a signed-in viewer's profile picker, picking a profile and the parental PIN of a kids profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class ProfilesTest {
    /** The profile the backend holds as the user's current one. */
    private fun backendProfile(email: String, password: String): String = AppHost.backend.store.run {
        selectedProfile(login(anonymousToken(null), email, password).user!!)["id"].asString
    }

    /** The backend's answers come in until [done], for at most 20 s. */
    private fun AppHost.until(done: AppHost.() -> Boolean): AppHost {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            settle()
        }
        return this
    }

    @Test
    fun aPickedProfileBecomesTheCurrentOne() {
        // Alan has two profiles, Alan (current) and Joan.
        val host = AppHost().signIn("alan@example.com", "turing-1912").awaitNext(seconds = 3)
        assertTrue(host.screenText(), host.current is ProfileLauncherActivity && host.screen().contains("> (Alan)"))

        host.press("DPAD_RIGHT", "DPAD_CENTER").awaitNext()
        assertTrue(host.current.toString(), host.current is LunaMainActivityBase)
        assertEquals("PRF-joan", backendProfile("alan@example.com", "turing-1912"))
    }

    @Test
    fun aProfileIsAdded() {
        // The picker's last tile adds a profile: its name, down to the kids switch and to Done.
        val host = AppHost().signIn("alan@example.com", "turing-1912").awaitNext(seconds = 3)
        host.press("DPAD_RIGHT", "DPAD_RIGHT").until { screen().contains("> (" + host.app.getString(R.string.add_profile) + ")") }.press("DPAD_CENTER")
        // The form takes its keys a moment after it shows (its key listeners come 200 ms late).
        host.until { screen().contains("  " + host.app.getString(R.string.done)) }.awaitNext(seconds = 1).press("DPAD_DOWN").type("Ada").awaitNext(seconds = 1)
        host.press("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER")
        host.until { screen().contains("  Ada") && screen().contains("  Joan") }
        assertTrue(host.screenText(), host.current is ProfileLauncherActivity && host.screen().containsAll(listOf("  Alan", "  Joan", "  Ada")))
        assertTrue(AppHost.backend.store.all("profile").any { it["owner"].asString == "USR-alan" && it["attributes"].asJsonObject["profileName"].asString == "Ada" })
    }

    @Test
    fun aProfileIsEdited() {
        // Down from Joan's tile to its edit button: the name gets " Clarke", down to the kids switch and to Done.
        val host = AppHost().signIn("alan@example.com", "turing-1912").awaitNext(seconds = 3)
        host.press("DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER").until { screen().contains("> Joan") }.awaitNext(seconds = 1)
        host.type(" Clarke").awaitNext(seconds = 1).press("DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER")
            .until { screen().contains("  Joan Clarke") && screen().none { it.endsWith(host.app.getString(R.string.done)) } }
        assertTrue(host.screenText(), host.current is ProfileLauncherActivity && host.screen().containsAll(listOf("  Alan", "  Joan Clarke")))
        assertEquals("Joan Clarke", AppHost.backend.store.get("profile:PRF-joan")["attributes"].asJsonObject["profileName"].asString)
    }

    @Test
    fun aKidsProfileOpensOnlyWithItsPin() {
        // Ada's second profile, Kids, has the PIN 2468: picking it asks for the PIN on the keypad (1 2 3 / 4 5 6 / 7 8 9 / 0).
        val host = AppHost().signIn().awaitNext(seconds = 3).press("DPAD_RIGHT", "DPAD_CENTER").awaitNext(seconds = 5)
        assertTrue(host.current.toString(), host.current is RequestPinActivityTV)
        assertTrue(host.screenText(), host.screen().containsAll(listOf("  Enter the PIN for Kids", "> 1")))
        // Its footer names where to reset the PIN: the config's support address.
        assertTrue(host.screenText(), host.screen().any { it.startsWith("  Forgot your PIN? Reset it at ") && it.endsWith("/support") })

        // A wrong PIN, 1111: the backend refuses it, the keypad says so and stays.
        host.press("DPAD_CENTER", "DPAD_CENTER", "DPAD_CENTER", "DPAD_CENTER").until { screen().contains("  Incorrect PIN. Try again.") }
        assertTrue(host.screenText(), host.current is RequestPinActivityTV && host.screen().contains("  Incorrect PIN. Try again."))
        assertEquals("PRF-ada", backendProfile("ada@example.com", "lovelace-1843"))

        // 2468 opens home with Kids as the current profile.
        host.press("DPAD_RIGHT", "DPAD_CENTER", "DPAD_DOWN", "DPAD_LEFT", "DPAD_CENTER", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER",
            "DPAD_DOWN", "DPAD_LEFT", "DPAD_CENTER").until { current is LunaMainActivityBase }
        assertTrue(host.current.toString(), host.current is LunaMainActivityBase)
        assertEquals("PRF-kids", backendProfile("ada@example.com", "lovelace-1843"))
    }

    @Test
    fun deleteOnTheKeypadTakesBackTheLastDigit() {
        // 1, then Delete (under 9): the keypad stays with no digit, and 2468 opens Kids.
        val host = AppHost().signIn().awaitNext(seconds = 3).press("DPAD_RIGHT", "DPAD_CENTER").awaitNext(seconds = 5)
        host.press("DPAD_CENTER", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN")
        assertTrue(host.screenText(), host.screen().contains("> Delete"))
        host.press("DPAD_CENTER")
        assertTrue(host.current.toString(), host.current is RequestPinActivityTV)

        host.press("DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_LEFT", "DPAD_CENTER", "DPAD_DOWN", "DPAD_LEFT", "DPAD_CENTER", "DPAD_RIGHT",
            "DPAD_RIGHT", "DPAD_CENTER", "DPAD_DOWN", "DPAD_LEFT", "DPAD_CENTER").until { current is LunaMainActivityBase }
        assertEquals("PRF-kids", backendProfile("ada@example.com", "lovelace-1843"))
    }
}
