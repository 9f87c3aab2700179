package com.veltavo.plus.network

import android.net.ConnectivityManager
import com.veltavo.plus.presentation.activities.NoNetworkActivity
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The TV loses its network while the app runs: the app's network tracker, which the process lifecycle registers for the
 * default network's callbacks, hears of the loss and the app shows its no-network screen over the screen in front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class NetworkDropTest {
    @Test
    fun losingTheNetworkWhileTheAppRunsShowsTheNoNetworkScreen() {
        val host = AppHost().start()
        val welcome = host.current

        // The device's Wi-Fi loses its internet access, and the system tells the default network's callbacks.
        val connectivity = host.app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network!!) }
        host.idle()

        // The screen in front asks for the no-network screen at once (not at its next resume).
        val asked = shadowOf(host.app).peekNextStartedActivity() ?: shadowOf(welcome).peekNextStartedActivity()
        assertEquals(NoNetworkActivity::class.java.name, asked?.component?.className)
        assertTrue(host.settle().current is NoNetworkActivity)
    }
}
