package com.veltavo.start

import android.os.Looper
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.data.login.AnonymousTokenParser
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import com.veltavo.plus.presentation.activities.TVSplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * From the start: the welcome page's sign-in button, the sign-in screen, the backend's check of the e-mail and password;
 * its sign-up, which the sign-in service takes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SignInTest {
    /** The welcome page (its focus on the trial offer, to a viewer at home), up to the sign-in button, which opens the sign-in screen. */
    private fun signInScreen(): AppHost {
        val host = AppHost().start().press("DPAD_UP")
        assertTrue(host.screenText(), host.screen().contains("> " + host.app.getString(R.string.text_sign_in)))
        return host.press("DPAD_CENTER")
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

    private fun signIn(email: String, password: String, done: AppHost.() -> Boolean): AppHost {
        // The e-mail, down to the password (checked once typing pauses), ENTER moves on to "Sign in" (Arkose's challenge passes).
        val host = signInScreen().type(email).press("DPAD_DOWN").type(password).awaitNext(seconds = 2)
        return host.press("ENTER", "DPAD_CENTER").until(done)
    }

    @Test
    fun adaSignsInAndPicksAProfile() {
        val profiles = listOf("  Ada", "  Kids")
        val host = signIn("ada@example.com", "lovelace-1843") { current is ProfileLauncherActivity && screen().containsAll(profiles) }

        assertTrue(host.current.toString(), host.current is ProfileLauncherActivity)
        assertTrue(host.screenText(), host.screen().containsAll(profiles))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val refused = "  " + RuntimeEnvironment.getApplication().getString(R.string.error_unauthorized)
        val host = signIn("ada@example.com", "babbage-1791") { refused in screen() }

        assertTrue(host.current is TVSplashActivity)
        assertTrue(host.screenText(), refused in host.screen())
    }

    @Test
    fun aForgottenPasswordIsReset() {
        val sent = "  " + RuntimeEnvironment.getApplication().getString(R.string.check_message, "ada@example.com")
        // Down to the password, ENTER moves on to "Forgot password"; its screen: up to the e-mail, ENTER moves on to
        // "Email me" (Arkose's challenge passes), and the backend's answer brings the "check your mail" page.
        val host = signInScreen().press("DPAD_DOWN", "ENTER", "DPAD_CENTER", "DPAD_UP").type("ada@example.com")
        host.press("ENTER", "DPAD_CENTER").until { sent in screen() }

        assertTrue(host.screenText(), sent in host.screen())
    }

    /** A signed-in viewer's token (its claims base64url-encoded, as tokens are) counts as signed in, whatever claims come before or after "anonymous". */
    @Test
    fun aSignedInTokenIsNotTakenForAnAnonymousOne() {
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        for (claims in listOf("{\"anonymous\":false,\"verified\":true,\"v\":1}", "{\"name\":\"Zo\u00eb\",\"anonymous\":false}")) {
            val token = "e30." + encoder.encodeToString(claims.toByteArray()) + ".signature"
            assertFalse(claims, AnonymousTokenParser().parseAnonymity(token).isAnonymousToken)
        }
    }

    /**
     * Sign-up is the sign-in service's (Global Identity): the welcome's trial offer launches its purchase launcher. This
     * build's service is the first commit's no-op plugin (`gi.noop`), which ends every flow at once as done: the welcome
     * closes as after a purchase, and no account form opens.
     */
    @Test
    fun theTrialOfferHandsTheViewerToTheSignInService() {
        val host = AppHost().start()
        assertTrue(host.screenText(), host.screen().contains("> " + host.app.getString(R.string.welcome_trial_btn_label)))
        val welcome = host.current!!

        host.press("DPAD_CENTER")
        assertTrue(welcome.isFinishing)
        assertNull(host.screenText(), host.current)
    }
}
