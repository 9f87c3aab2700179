package com.branelio.blsdk.BLCore

import android.content.Context
import com.branelio.blsdk.UI.WebViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/** The interactive-ads SDK hands the ad page's bridge commands on to the host's listener. */
@RunWith(RobolectricTestRunner::class)
class CoreManagerTest {
    private val heard = mutableListOf<String>()
    private val listener = Proxy.newProxyInstance(
        CoreEventListener::class.java.classLoader, arrayOf(CoreEventListener::class.java)
    ) { _, method, args -> heard += listOfNotNull(method.name, args?.lastOrNull()?.toString()).joinToString(":"); null }
        as CoreEventListener
    private val core = CoreManager.getInstance()

    private fun initialize(url: String) = core.initialize(
        url, "https://events.example.com/track", WeakReference(listener),
        WeakReference<Context>(RuntimeEnvironment.getApplication())
    )

    @Test
    fun `an initialization with a URL that is not valid is reported to the host`() {
        initialize("not a url")
        assertEquals(listOf("onInitializationError:Error: The configuration and/or analytics url is not valid"), heard)
    }

    @Test
    fun `bridge commands reach the host and mark which view is open`() {
        initialize("not a url")
        heard.clear()
        val webView = WebViewManager.getInstance().apply { setListener(core) }
        webView.handleBridgeCommand("""{"cmd":"onOverlayOpen"}""", null)
        webView.handleBridgeCommand("""{"cmd":"onMicrositeOpen"}""", null)
        webView.handleBridgeCommand("""{"cmd":"onEventRaised","conversionDeepLink":"blConversionEmail-1"}""", null)
        assertEquals(listOf("onAdShown", "onAdAccepted", "onEventRaised:blConversionEmail-1"), heard)
        assertTrue(core.state.isOverlayOpen && core.state.isMicrositeOpen)
        webView.handleBridgeCommand("""{"cmd":"onAdUnavailable"}""", null)
        assertTrue(!core.state.isOverlayOpen && !core.state.isMicrositeOpen)
        assertEquals("onAdUnavailable", heard.last())
    }
}
