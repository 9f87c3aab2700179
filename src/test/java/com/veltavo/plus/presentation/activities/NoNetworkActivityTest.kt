package com.veltavo.plus.presentation.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The TV has lost its network when the app starts: the app shows its no-network screen, whose "try again" waits for the network. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class NoNetworkActivityTest {
    @Test
    fun withoutANetworkTheAppShowsItsNoNetworkScreenUntilTheNetworkIsBack() {
        val host = AppHost()
        val connectivity = host.app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        // The device's Wi-Fi loses its internet access.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        host.start()

        val noNetwork = host.current as NoNetworkActivity
        assertTrue(host.screen().toString(), host.screen().map { it.trim() }.contains(noNetwork.getString(R.string.error_no_network_title)))
        host.press("DPAD_CENTER")
        assertFalse(noNetwork.isFinishing)

        // The network is back: "try again" closes the screen.
        val back = ShadowNetworkCapabilities.newInstance()
        shadowOf(back).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(back).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, back)
        host.press("DPAD_CENTER")
        assertTrue(noNetwork.isFinishing)
    }
}
