package com.veltavo.sonicclient

import com.veltavo.luna.data.SonicTokenHandler
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SMeta
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.start.AppHost
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's backend client against the backend (the stand-in AppHost starts): the realm lookup finds the API
 * host, sign-in checks the user, My List keeps what is added, search filters, playback needs a package.
 */
@RunWith(RobolectricTestRunner::class)
class SonicClientTest {
    private val token = SonicTokenHandler()
    private lateinit var client: SonicClient

    @Before
    fun connect() {
        val realm = SonicRealmClient.create(false, null).fetchRealm("dplus").blockingGet()
        assertEquals(AppHost.backend.url, realm.sonicBaseUrl + "/")
        val meta = object : MetaHandler {
            override fun getMeta(): Observable<SMeta> = Observable.empty()
            override fun setMeta(meta: SMeta) {}
        }
        val params = SonicApi.Params(sonicRealm = realm.id, clientId = "tv", appName = "dplus_us", appVersionName = "17.0.1",
            deviceId = "device-1", configName = "artemis-firetv", osName = "android")
        client = SonicClient.create3(false, realm.sonicBaseUrl, token, meta, null, params, null)
        client.getGuestToken().blockingGet()
    }

    private fun signIn(password: String) = runCatching { client.loginWithAccount("site", "arkose", "ada@example.com", password).blockingGet() }

    @Test
    fun signInChecksThePasswordAndTheUserFollowsTheToken() {
        val refused = signIn("guess").exceptionOrNull() as RetrofitException
        assertEquals(401, refused.httpStatusCode)
        assertEquals("unauthorized", refused.sonicCode)
        assertTrue(signIn("lovelace-1843").getOrThrow().loggedIn)
        assertEquals("Ada", runBlocking { client.getUser() }.firstName)
    }

    @Test
    fun myListKeepsWhatIsAddedUntilItIsRemovedForEachProfile() {
        signIn("lovelace-1843")
        client.revokeToken("shows", "SH-stars").blockingAwait()
        client.revokeToken("videos", "101").blockingAwait()
        client.deleteFavorite("videos", "101").blockingAwait()
        val myList = client.getCollection("my-list", true).blockingFirst()
        assertEquals(listOf("Under the Stars"), myList.items!!.map { it.show?.name })
        assertEquals(true, client.getShow("SH-stars").blockingGet().isFavorite)

        val wrongPin = client.addFavorite("USR-ada", "PRF-kids", "0000").blockingGet() as RetrofitException
        assertEquals("invalid.pin", wrongPin.sonicCode)
        assertNull(client.addFavorite("USR-ada", "PRF-kids", "2468").blockingGet())
        assertEquals(emptyList<Any>(), client.getCollection("my-list", true).blockingFirst().items.orEmpty())
    }

    @Test
    fun searchFindsShowsByName() {
        assertEquals(listOf("Wild Coast"), client.searchShows("COAST", emptyList(), emptyMap()).blockingFirst().map { it.name })
    }

    @Test
    fun playbackNeedsAPackageTheUserHolds() {
        signIn("lovelace-1843")
        val free = client.getVideoPlayback(SVideoPlaybackInfo("101", SDeviceInfo())).blockingFirst().playback
        assertNull(free.exception)
        assertEquals("dash", free.streaming!!.first().type)
        val premium = client.getVideoPlayback(SVideoPlaybackInfo("201", SDeviceInfo())).blockingFirst().playback
        assertEquals("access.denied.missingpackage", premium.exception!!.sonicCode)
    }
}
