// Stand-in for the app's backend: the "Sonic" JSON:API that com.veltavo.sonicclient (SonicAPI, LabsAPI) and luna's
// SonicRepository call, and its Labs feature-flag endpoint. A small HTTP server on this machine (the JDK's
// com.sun.net.httpserver) that serves the endpoints the app's jobs call, from SonicStore and sonic-data.json.
package com.veltavo.stubs.sonic

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/**
 * The backend on a free port of this machine. Every call but the realm lookup and the first token must carry
 * "Authorization: Bearer <token>" with a token it handed out; answers are JSON:API documents with the related
 * resources in "included", errors are JSON:API errors with Sonic's codes.
 */
class SonicStandIn private constructor(val store: SonicStore) {
    /**
     * Port 0 on the loopback address lets the system pick a free port, which url then reads back
     * from server.address; only this machine can reach it.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base address, e.g. http://127.0.0.1:40123/ */
    val url: String = "http://${server.address.address.hostAddress}:${server.address.port}/"
    private val base = url.removeSuffix("/")

    /**
     * The JDK server routes each request to the context with the longest matching path prefix. So
     * /streams/ and /images/ go to their own handlers and all else to handle, which answers one
     * call at a time under the store's lock even with four threads.
     */
    init {
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "sonic-stand-in").apply { isDaemon = true } }
        server.createContext("/") { handle(it) }
        server.createContext("/streams/") { StreamStandIn.serve(it) }
        server.createContext("/images/") { image(it) }
        // join returns once start() has returned, so the server is listening before the
        // constructor ends.
        thread(isDaemon = true) { server.start() }.join()
    }

    fun stop() = server.stop(0)

    /**
     * The image CDN behind the data's image URLs ({base}/images/<name>.png, fetched with no token): a small PNG of one
     * solid colour, its hue taken from the image's name, so that each image can be told from the others.
     */
    private fun image(exchange: HttpExchange) {
        val png = solidPng(exchange.requestURI.path.substringAfterLast('/').substringBeforeLast('.'))
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, png.size.toLong())
        exchange.responseBody.use { it.write(png) }
    }

    /** A 16x9 PNG of one colour: the name's CRC-32 picks the hue; saturation and brightness are mid-range, neither dark nor pale. */
    private fun solidPng(name: String): ByteArray {
        // CRC32.value is never negative, so value % 360 lies in 0..359; e.g. a CRC of 725 gives 5
        // and a hue of 5/360.
        val hue = java.util.zip.CRC32().apply { update(name.toByteArray()) }.value % 360 / 360f
        val (width, height) = 16 to 9
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, width, height, IntArray(width * height) { Color.HSBtoRGB(hue, 0.6f, 200 / 255f) }, 0, width)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** While set, the backend is out of service: it answers every call with 503, as a backend down for maintenance does. */
    @Volatile var outOfService = false

    private class Call(val method: String, val path: List<String>, val query: Map<String, String>, val sent: JsonElement?, val session: () -> Session) {
        val body: JsonObject? = sent?.takeIf { it.isJsonObject }?.asJsonObject
    }

    private fun handle(exchange: HttpExchange) {
        // A Refusal keeps its own status and code, any other exception (malformed body JSON
        // included) becomes a 500 whose detail is the exception's text.
        val (status, body) = try {
            if (outOfService) throw Refusal(503, "service.unavailable", "The service is unavailable")
            val uri = exchange.requestURI
            // A parameter with no '=' gets an empty value; a repeated key keeps its last value,
            // since associate overwrites.
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = text.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }
            val path = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
            // The lock also covers the params field that doc and list read, so no call sees
            // another call's query.
            synchronized(store) {
                // The session is resolved only when a route asks for it, so the realm, token and
                // logout routes answer without an Authorization header.
                val call = Call(exchange.requestMethod, path, query, json) { store.session(exchange.requestHeaders.getFirst("Authorization")) }
                200 to answer(call)
            }
        } catch (r: Refusal) {
            r.status to error(r.status, r.code, r.message)
        } catch (e: Exception) {
            500 to error(500, "internal", e.toString())
        }
        val bytes = body?.toString()?.replace("{base}", base)?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        // A null answer on success is sent as 204; -1 tells the JDK server there is no body, and
        // the exchange is closed by hand since no body stream is used.
        val code = if (status == 200 && body == null) 204 else status
        exchange.sendResponseHeaders(code, if (code == 204) -1 else bytes.size.toLong())
        if (code != 204) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun error(status: Int, code: String, detail: String?) = JsonObject().apply {
        add("errors", JsonArray().apply {
            add(JsonObject().apply { addProperty("status", status.toString()); addProperty("code", code); addProperty("detail", detail) })
        })
    }

    /** The query of the call being answered (calls are answered one at a time). */
    private var params: Map<String, String> = emptyMap()

    /** The answer to one call: a JSON document, or null for "204 No Content". */
    private fun answer(call: Call): JsonElement? {
        params = call.query
        val p = call.path
        val route = call.method + " " + p.joinToString("/")
        // "*" matches any one segment and the counts must be equal, so content/videos/x matches
        // ("content", "videos", "*") but no five-segment pattern.
        fun at(method: String, vararg segments: String) =
            call.method == method && p.size == segments.size && segments.indices.all { segments[it] == "*" || segments[it] == p[it] }
        if (route == "GET realms") return list(null, listOf(realm()).filter { call.query["filter[brand]"]?.let { b -> b == store.brand } ?: true })
        if (route == "GET token") return doc(null, token(store.anonymousToken(call.query["realm"])))
        // Sign-out hands out a fresh anonymous token; the app also calls it for its first token, with none to send.
        if (route == "POST logout") return doc(null, token(store.logout(runCatching { call.session() }.getOrNull())))
        val session = call.session()
        val attributes = call.body?.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
        val c = call.query
        return when {
            route == "GET bootstrapInfo" -> doc(session, SonicStore.resource("bootstrapInfo", "bootstrap", JsonObject().apply {
                addProperty("displayTerritoryPicker", false); addProperty("baseApiUrl", "{base}"); addProperty("realm", store.realm) }))
            at("GET", "cms", "configs", "*") -> doc(session, store.byIdOrAlias("config", p[2]))
            route == "POST labs/api/v1/feature-flags/decisions" -> store.labsFlags
            // sign-in, sign-up, sign-out
            route == "POST login" -> call.body?.getAsJsonObject("credentials").let { cr ->
                doc(session, token(store.login(session, cr?.get("username")?.asString, cr?.get("password")?.asString))) }
            route == "POST users/registration/registerAndLogin" -> (call.body?.getAsJsonObject("credentials") ?: call.body).let { cr ->
                doc(session, token(store.register(session, cr?.get("username")?.asString, cr?.get("password")?.asString))) }
            route == "POST users/registration/resetPassword" -> null
            route == "GET users/me" -> doc(session, store.userResource(session))
            route == "PATCH users/me" -> store.patchMe(session, attributes).let { doc(session, store.userResource(session)) }
            // profiles
            route == "GET users/me/profiles" -> list(session, store.profiles(session))
            route == "GET users/me/profiles/selected" -> doc(session, store.selectedProfile(store.signedIn(session)))
            route == "POST users/me/profiles/switchProfile" ->
                store.selectProfile(session, attributes["selectedProfileId"]?.asString ?: "", attributes["profilePin"]?.asString).let { null }
            route == "POST users/me/profiles" -> doc(session, store.createProfile(session, attributes))
            at("GET", "users", "me", "profiles", "*") -> doc(session, store.profile(session, p[3]))
            at("PATCH", "users", "me", "profiles", "*") -> doc(session, store.updateProfile(session, p[3], attributes))
            at("DELETE", "users", "me", "profiles", "*") -> store.deleteProfile(session, p[3]).let { null }
            route == "GET avatars" -> list(session, store.all("avatar"))
            route == "GET contentrestrictions/levels" -> doc(session, store.get("contentRestrictionLevels:levels"))
            // My List
            at("GET", "users", "me", "favorites", "*") -> doc(session, SonicStore.resource("favorites-list", "favorites-" + p[3], JsonObject(),
                "favorites" to store.favoritesOf(session).filter { it.startsWith(p[3].removeSuffix("s") + ":") }))
            at("POST", "users", "me", "favorites", "*", "*") -> store.setFavorite(session, p[3], p[4], true).let { null }
            at("DELETE", "users", "me", "favorites", "*", "*") -> store.setFavorite(session, p[3], p[4], false).let { null }
            route == "DELETE users/me/favorites" -> store.clearFavorites(session).let { null }
            // preferences, partners, entitlements, legal, languages
            at("GET", "users", "me", "customAttributes", "*") -> customAttributes(session, p[3], store.customAttributes(session, p[3])
                ?: throw Refusal(404, "not.found", "No attributes in ${p[3]}"))
            at("PUT", "users", "me", "customAttributes", "*") -> customAttributes(session, p[3], store.putCustomAttributes(session, p[3], attributes, false))
            at("PATCH", "users", "me", "customAttributes", "*") -> customAttributes(session, p[3], store.putCustomAttributes(session, p[3], attributes, true))
            route == "GET users/me/partners" -> list(session, store.all("partner"))
            route == "GET entitlements/userEntitlementsSummary/me" -> doc(session, SonicStore.resource("userEntitlementsSummary", "me", JsonObject().apply {
                addProperty("hasActiveAcquiredCapabilities", store.hasAcquiredPackages(session)); addProperty("hasOfflineViewing", false)
                add("adStrategies", JsonArray().apply { add("ads") }) }))
            route == "GET monetization/subscriptions" -> list(session, store.subscriptions(session))
            route == "GET monetization/products" -> list(session, store.query("product", c, session))
            at("GET", "monetization", "priceplans", "*") -> doc(session, store.get("pricePlan:" + p[2]))
            at("GET", "packages") -> list(session, store.all("package"))
            at("GET", "packages", "*") -> doc(session, store.get("package:" + p[1]))
            route == "GET subscription-journey/start" -> doc(session, store.get("marketingRoute:MR-start"))
            route == "GET territoryPicker" -> SonicStore.resource("pickerItem", store.realm, JsonObject().apply {
                addProperty("baseApiUrl", "{base}"); addProperty("mainTerritoryCode", "US"); addProperty("realm", store.realm) }).let { item ->
                doc(session, SonicStore.resource("territoryPicker", "picker", JsonObject(), "items" to listOf("pickerItem:" + store.realm),
                    "suggestedItem" to "pickerItem:" + store.realm), item) }
            route == "GET legal/terms" -> list(session, store.query("term", c, session))
            route == "GET legal/pendingTerms" -> list(session, store.pendingTerms(session))
            route == "GET legal/consents" -> list(session, store.consents(session))
            route == "POST legal/consents" -> doc(session, store.consent(session,
                call.body?.getAsJsonObject("data")?.getAsJsonObject("relationships")?.getAsJsonObject("term")?.getAsJsonObject("data")?.get("id")?.asString ?: "",
                attributes["consentOptions"]))
            route == "GET settings/languageTags" -> list(session, store.all("languageTag"))
            // analytics: the events SDK posts its batches (a JSON array of events) to the endpoint config names
            route == "POST events" -> store.events.addAll(call.sent?.asJsonArray?.map { it.asJsonObject }.orEmpty()).let { null }
            // CMS
            at("GET", "cms", "routes") -> list(session, store.all("route").filter { r -> c["filter[target.id]"]?.let { "page:$it" in store.related(r, "target") } ?: true })
            // A deeper GET under cms/routes is a path lookup: cms/routes/show/abc asks
            // routeFor("/show/abc"), and follow lets the route's target into included.
            p.size > 2 && call.method == "GET" && p[0] == "cms" && p[1] == "routes" -> doc(session, store.routeFor("/" + p.drop(2).joinToString("/")), follow = true)
            at("GET", "cms", "pages") -> list(session, store.all("page"))
            at("GET", "cms", "pages", "*") -> doc(session, store.byIdOrAlias("page", p[2]))
            at("GET", "cms", "collections", "*") -> doc(session, store.byIdOrAlias("collection", p[2]))
            at("GET", "cms", "articles", "*") -> doc(session, store.byIdOrAlias("article", p[2]))
            at("GET", "cms", "links", "*") -> doc(session, store.byIdOrAlias("link", p[2]))
            route == "GET cms/recommendations/nextVideos" -> list(session, next(session, c["videoId"] ?: "", c["page[size]"]?.toIntOrNull()))
            // content
            at("GET", "content", "shows") -> list(session, store.query("show", c, session))
            at("GET", "content", "shows", "*") -> doc(session, store.get("show:" + p[2]))
            at("GET", "content", "videos") -> list(session, store.query("video", c, session))
            at("GET", "content", "videos", "*") -> doc(session, store.get("video:" + p[2]))
            at("GET", "content", "videos", "*", "next") -> list(session, next(session, p[2], null))
            at("GET", "content", "videos", "*", "activeVideoForShow") -> doc(session, activeVideo(session, p[2]))
            // Tried after the next and activeVideoForShow branches, which it would otherwise take;
            // p[2] must be a show's alternateId and p[3] a video's.
            at("GET", "content", "videos", "*", "*") -> doc(session, store.all("video").firstOrNull {
                SonicStore.attr(it, "alternateId") == p[3] && store.related(it, "show").any { s -> SonicStore.attr(store.get(s), "alternateId") == p[2] }
            } ?: throw Refusal(404, "not.found", "No video ${p[2]}/${p[3]}"))
            at("GET", "content", "channels") -> list(session, store.query("channel", c, session))
            at("GET", "content", "channels", "*") -> doc(session, store.get("channel:" + p[2]))
            // playback
            route == "POST playback/v3/videoPlaybackInfo" -> playbackV3(session, "video", call.body?.get("videoId")?.asString, call.body?.getAsJsonObject("wisteriaProperties"))
            route == "POST playback/v3/channelPlaybackInfo" -> playbackV3(session, "channel", call.body?.get("channelId")?.asString, call.body?.getAsJsonObject("wisteriaProperties"))
            at("GET", "playback", "v2", "videoPlaybackInfo", "*") || at("GET", "playback", "videoPlaybackInfo", "*") -> playback(session, "video", p.last())
            at("GET", "playback", "channelPlaybackInfo", "*") -> playback(session, "channel", p.last())
            at("POST", "playback", "report", "video", "*") || at("PUT", "playback", "report", "video", "*") ->
                store.report(session, p[3], c["position"]?.toLongOrNull() ?: 0).let { JsonObject() }
            at("POST", "playback", "report", "channel", "*") || at("PUT", "playback", "report", "channel", "*") -> store.get("channel:" + p[3]).let { JsonObject() }
            // the app removes a video, or a show's videos, from Continue Watching with DELETE on the id alone
            call.method == "DELETE" && p.size == 1 -> store.forget(session, p[0]).let { null }
            else -> throw Refusal(404, "not.found", "Not served: $route")
        }
    }

    private fun realm() = SonicStore.resource("realm", store.realm, JsonObject().apply {
        addProperty("brand", store.brand); addProperty("recommended", true); addProperty("sonicBaseUrl", "{base}") })

    private fun token(s: Session) = SonicStore.resource("token", s.token, JsonObject().apply {
        addProperty("token", s.token); addProperty("realm", store.realm); addProperty("loggedIn", s.user != null)
        if (s.user != null) addProperty("lastLoginTime", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()) })

    private fun customAttributes(session: Session, namespace: String, attributes: JsonObject) =
        doc(session, SonicStore.resource("userCustomAttributes", namespace, attributes))

    /** The videos after [videoId] in its show, in season and episode order. */
    private fun next(session: Session, videoId: String, limit: Int?): List<JsonObject> {
        val video = store.get("video:$videoId")
        val episodes = store.query("video", mapOf("filter[show.id]" to store.related(video, "show").first().substringAfter(':'),
            "sort" to "seasonNumber,episodeNumber"), session)
        // dropWhile compares references, so the video is found only if query yields the very
        // object store.get gave, else nothing is returned; e.g. episodes A, B, C, D with video B
        // and limit 1 give C.
        return episodes.dropWhile { it !== video }.drop(1).take(limit ?: Int.MAX_VALUE)
    }

    /** The episode to play for a show: the one being watched, else the first. */
    private fun activeVideo(session: Session, showAltId: String): JsonObject {
        val show = store.all("show").firstOrNull { SonicStore.attr(it, "alternateId") == showAltId || it["id"].asString == showAltId }
            ?: throw Refusal(404, "not.found", "No show $showAltId")
        val episodes = store.query("video", mapOf("filter[show.id]" to show["id"].asString, "sort" to "seasonNumber,episodeNumber"), session)
        return store.continueWatching(session).firstOrNull { it in episodes } ?: episodes.firstOrNull() ?: throw Refusal(404, "not.found", "No episodes")
    }

    /**
     * The playback info, under the content's id (the player's item takes it as its media id); where the app's ad session sent its ad request (wisteriaProperties) and the content has ad
     * breaks in the data file, the stream comes with its ads stitched in (SSAI, provider "gps"): the ad session's id
     * and the breaks, with no beacon URLs.
     */
    private fun playbackV3(session: Session, type: String, id: String?, adRequest: JsonObject?): JsonElement {
        val content = store.get("$type:$id")
        store.checkPlayable(session, content)
        // Ad breaks are used only when the request carried wisteriaProperties; with no breaks in
        // the data for this id the plain stream is served.
        val adBreaks = store.adBreaks["$type:$id"]?.takeIf { adRequest != null }
        return doc(session, SonicStore.resource(type + "PlaybackInfo", id!!, JsonObject().apply {
            addProperty("reportProgressInterval", 2) // seconds; its streams are ten seconds long
            add("streaming", JsonArray().apply {
                listOf("dash" to "mpd", "hls" to "m3u8").forEach { (kind, ext) ->
                    add(JsonObject().apply {
                        addProperty("type", kind); addProperty("provider", if (adBreaks != null) "gps" else "stand-in"); addProperty("cdn", "stand-in")
                        addProperty("streamMode", if (type == "channel") "LIVE" else "VOD")
                        addProperty("url", "{base}/streams/$type/$id.$ext")
                    })
                }
            })
            if (type == "video") store.positionOf(session, id!!)?.let { pos -> add("viewingHistory", JsonObject().apply { addProperty("position", pos) }) }
            if (adBreaks != null) add("ssaiInfo", JsonObject().apply {
                add("vendorAttributes", JsonObject().apply { addProperty("sessionId", adRequest!!["sessionId"]?.asString ?: ""); add("breaks", adBreaks.deepCopy()) })
            })
        }))
    }

    private fun playback(session: Session, type: String, id: String): JsonElement {
        store.checkPlayable(session, store.get("$type:$id"))
        return doc(session, SonicStore.resource(type + "PlaybackInfo", "$type-$id", JsonObject().apply {
            add("streaming", JsonObject().apply {
                add("dash", JsonObject().apply { addProperty("url", "{base}/streams/$type/$id.mpd") })
                add("hls", JsonObject().apply { addProperty("url", "{base}/streams/$type/$id.m3u8") })
            })
        }))
    }

    /** The "day" filter of a guide: today and the days after it, each with its pf[day] parameter. */
    private fun dayFilter(days: Int) = JsonArray().apply {
        add(JsonObject().apply {
            addProperty("id", "day")
            add("options", JsonArray().apply {
                (0 until days).map { java.time.LocalDate.now().plusDays(it.toLong()).toString() }.forEach { day ->
                    add(JsonObject().apply { addProperty("id", day); addProperty("value", day); addProperty("parameter", "pf[day]=$day") })
                }
            })
        })
    }

    // region JSON:API documents

    private fun doc(session: Session?, primary: JsonObject, vararg made: JsonObject, follow: Boolean = false): JsonObject = Document(session, params, *made).run {
        JsonObject().apply { add("data", emit(primary)); add("included", included(listOf(primary), follow)); add("meta", meta()) }
    }

    private fun list(session: Session?, primary: List<JsonObject>): JsonObject = Document(session, params).run {
        JsonObject().apply { add("data", JsonArray().apply { primary.forEach { add(emit(it)) } }); add("included", included(primary, false)); add("meta", meta()) }
    }

    /** The meta every answer carries: the site, with its home territory and default language. */
    private fun meta() = JsonObject().apply {
        add("site", JsonObject().apply { add("id", store.site["id"]); add("attributes", store.site.deepCopy().apply { remove("id") }) })
    }

    /** One answer's resources: decorated for the caller (My List, playability, viewing history), related ones included. */
    private inner class Document(private val session: Session?, private val params: Map<String, String>, vararg extra: JsonObject) {
        /**
         * Resources made for this answer, keyed "type:id"; lookup prefers them to the store, and
         * relationships adds collection items here as it makes them.
         */
        private val made = extra.associateBy { it["type"].asString + ":" + it["id"].asString }.toMutableMap()

        private fun lookup(ref: String) = made[ref] ?: store.find(ref)

        /** The refs a resource's relationships name, as sent: collections name their items as collectionItems. */
        private fun relationships(res: JsonObject): Map<String, List<String>> {
            val rels = LinkedHashMap<String, List<String>>()
            res.getAsJsonObject("relationships")?.keySet()?.forEach { rels[it] = store.related(res, it) }
            when (res["type"].asString) {
                "collection" -> rels["items"] = session?.let { s -> store.collectionItems(res, s, params) }.orEmpty().map { ref ->
                    val item = SonicStore.resource("collectionItem", res["id"].asString + "-" + ref.replace(':', '-'), JsonObject(),
                        ref.substringBefore(':') to ref)
                    "collectionItem:" + item["id"].asString.also { made["collectionItem:$it"] = item }
                }
                "show" -> rels["routes"] = listOf("route:route/show/" + SonicStore.attr(res, "alternateId"))
                "video" -> rels["routes"] = listOf("route:route" + store.videoRoute(res))
            }
            return rels
        }

        fun emit(res: JsonObject): JsonObject = JsonObject().apply {
            val type = res["type"].asString
            val id = res["id"].asString
            addProperty("type", type)
            addProperty("id", id)
            add("attributes", (res.getAsJsonObject("attributes")?.deepCopy() ?: JsonObject()).apply {
                res["dayFilter"]?.let { days -> getAsJsonObject("component").add("filters", dayFilter(days.asInt)) }
                if (session != null && type in setOf("show", "video", "channel")) {
                    addProperty("isFavorite", store.isFavorite(session, "$type:$id"))
                    if (type != "show") addProperty("playbackAllowed", store.playable(session, res))
                    if (type == "video") store.positionOf(session, id)?.let { pos ->
                        add("viewingHistory", JsonObject().apply {
                            // Completed from 95% of videoDuration on: a position of 570 of 600
                            // counts, since 570 >= 570.
                            addProperty("position", pos); addProperty("viewed", true); addProperty("completed", pos >= SonicStore.num(res, "videoDuration") * 0.95)
                        })
                    }
                }
            })
            add("relationships", JsonObject().apply {
                relationships(res).forEach { (name, refs) ->
                    val one = res.getAsJsonObject("relationships")?.get(name)?.isJsonPrimitive == true
                    val ids = refs.map { JsonObject().apply { addProperty("type", it.substringBefore(':')); addProperty("id", it.substringAfter(':')) } }
                    add(name, JsonObject().apply { add("data", if (one) ids.firstOrNull() ?: JsonNull.INSTANCE else JsonArray().apply { ids.forEach { add(it) } }) })
                }
            })
        }

        /** Every resource reachable from the primary ones, once; a route's target page only when the route was asked for. */
        fun included(primary: List<JsonObject>, follow: Boolean): JsonArray {
            // Primary resources start out seen and marked top, so included never repeats them.
            val seen = primary.map { it["type"].asString + ":" + it["id"].asString }.toMutableSet()
            val out = JsonArray()
            val queue = ArrayDeque(primary.map { it to true })
            while (queue.isNotEmpty()) {
                val (res, top) = queue.removeFirst()
                if (!top) out.add(emit(res))
                relationships(res).forEach { (name, refs) ->
                    if (name != "target" || (top && follow)) refs.filter { seen.add(it) }.mapNotNull { lookup(it) }.forEach { queue.addLast(it to false) }
                }
            }
            return out
        }
    }

    // endregion

    companion object {
        const val DATA_FILE = "stubs/com/veltavo/stubs/sonic/sonic-data.json"

        fun start(data: File = File(DATA_FILE)): SonicStandIn =
            SonicStandIn(SonicStore(JsonParser.parseString(data.readText()).asJsonObject))
    }
}
