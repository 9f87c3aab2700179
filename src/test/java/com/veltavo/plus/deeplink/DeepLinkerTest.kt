package com.veltavo.plus.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkerTest {
    private fun resolver(segment: String) = DeepLinkResolver { uri ->
        if (uri.pathSegments.firstOrNull() == segment) DeepLinkRoute(uri.toString(), segment, true) else null
    }

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/$path"))

    @Test
    fun theFirstResolverThatKnowsTheLinkWinsAndAnUnknownLinkClearsTheRoute() {
        val deepLinker = DeepLinker(listOf(resolver("show"), resolver("video"), DeepLinkResolver { DeepLinkRoute(it.toString(), "any", true) }))

        deepLinker.onNewIntent(link("video/42"))
        assertEquals("video", deepLinker.currentRoute?.name)
        assertEquals(DeepLinkStatus.ROUTE, deepLinker.getRouteState())

        deepLinker.onNewIntent(link("show/abc"))
        assertEquals("show", deepLinker.currentRoute?.name)

        val onlyShows = DeepLinker(listOf(resolver("show")))
        onlyShows.onNewIntent(link("show/abc"))
        onlyShows.onNewIntent(link("search"))
        assertNull(onlyShows.currentRoute)
    }

    @Test
    fun withoutARouteTheStateIsUndefinedWhileAnIntentIsPendingAndNoRouteOtherwise() {
        val deepLinker = DeepLinker(listOf(resolver("show")))
        deepLinker.onNewIntent(Intent(Intent.ACTION_MAIN))
        assertEquals(DeepLinkStatus.NO_ROUTE, deepLinker.getRouteState())
        assertEquals(DeepLinkStatus.UNDEFINED, deepLinker.getRouteState(isPending = true))

        deepLinker.onNewIntent(link("show/abc"))
        deepLinker.clearRoute()
        assertEquals(DeepLinkStatus.NO_ROUTE, deepLinker.getRouteState())
    }
}
