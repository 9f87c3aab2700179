package com.veltavo.stubs.sonic

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend's rules that sign-in, profiles, My List, search and playback rest on, over HTTP as the app calls them. */
class SonicStandInTest {
    private val backend = SonicStandIn.start()
    private val http = OkHttpClient()

    @After
    fun stop() = backend.stop()

    private class Answer(val status: Int, val json: JsonObject?) {
        val error get() = json!!.getAsJsonArray("errors")[0].asJsonObject["code"].asString
        val names get() = json!!.getAsJsonArray("data").map { it.asJsonObject["attributes"].asJsonObject["name"].asString }
    }

    private fun call(method: String, path: String, token: String? = null, body: String? = null): Answer {
        val request = Request.Builder().url(backend.url + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()) ?: if (method == "GET") null else ByteArray(0).toRequestBody())
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        http.newCall(request).execute().use { r ->
            val text = r.body?.string().orEmpty()
            return Answer(r.code, if (text.isBlank()) null else JsonParser.parseString(text).asJsonObject)
        }
    }

    private fun token(answer: Answer) = answer.json!!["data"].asJsonObject["attributes"].asJsonObject["token"].asString

    private fun signIn(username: String, password: String): Answer {
        val anonymous = token(call("GET", "token?realm=go"))
        return call("POST", "login", anonymous, """{"credentials":{"username":"$username","password":"$password"}}""")
    }

    @Test
    fun signInChecksTheCredentialsAndLaterCallsNeedItsToken() {
        val wrong = signIn("ada@example.com", "guess")
        assertEquals(401, wrong.status)
        assertEquals("unauthorized", wrong.error)
        assertEquals("invalid.token", call("GET", "users/me").error)
        val me = call("GET", "users/me", token(signIn("ADA@example.com", "lovelace-1843")))
        assertEquals("Ada", me.json!!["data"].asJsonObject["attributes"].asJsonObject["firstName"].asString)
    }

    @Test
    fun myListKeepsWhatIsAddedAndRemovedForEachProfile() {
        val t = token(signIn("ada@example.com", "lovelace-1843"))
        assertEquals(204, call("POST", "users/me/favorites/shows/SH-stars", t).status)
        assertEquals(204, call("POST", "users/me/favorites/videos/VD-coast-1", t).status)
        assertEquals(404, call("POST", "users/me/favorites/shows/SH-none", t).status)
        call("DELETE", "users/me/favorites/videos/VD-coast-1", t)
        val myList = call("GET", "cms/collections/my-list", t).json!!
        assertEquals(listOf("show:SH-stars"), myList.getAsJsonArray("included").map { it.asJsonObject }
            .filter { it["type"].asString == "collectionItem" }.flatMap { it["relationships"].asJsonObject.entrySet().map { (k, v) -> k + ":" + v.asJsonObject["data"].asJsonObject["id"].asString } })

        val switch = """{"data":{"type":"user","id":"USR-ada","attributes":{"selectedProfileId":"PRF-kids","profilePin":"%s"}}}"""
        assertEquals("invalid.pin", call("POST", "users/me/profiles/switchProfile", t, switch.format("0000")).error)
        assertEquals(204, call("POST", "users/me/profiles/switchProfile", t, switch.format("2468")).status)
        val kidsList = call("GET", "users/me/favorites/shows", t).json!!["data"].asJsonObject["relationships"].asJsonObject["favorites"]
        assertEquals(0, kidsList.asJsonObject["data"].asJsonArray.size())
    }

    @Test
    fun searchFindsContentByName() {
        val t = token(call("GET", "token?realm=go"))
        assertEquals(listOf("Wild Coast"), call("GET", "content/shows?query%5Bname%5D=COAST", t).names)
        assertEquals(listOf("Winter Storms"), call("GET", "content/videos?query=storm", t).names)
        assertEquals(listOf("Rock Pools", "Cliffs"), call("GET", "content/videos?filter%5Bshow.id%5D=SH-coast&filter%5BseasonNumber%5D=1&sort=-episodeNumber", t).names)
    }

    @Test
    fun playbackNeedsAPackageTheUserHolds() {
        val t = token(signIn("grace@example.com", "hopper-1906"))
        assertEquals(200, call("POST", "playback/v3/videoPlaybackInfo", t, """{"videoId":"VD-coast-1"}""").status)
        val premium = call("POST", "playback/v3/videoPlaybackInfo", t, """{"videoId":"VD-kitchen-1"}""")
        assertEquals(403, premium.status)
        assertEquals("access.denied.missingpackage", premium.error)
    }
}
