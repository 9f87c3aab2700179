// Stand-in for the app's backend ("Sonic", the JSON:API behind com.veltavo.sonicclient and luna's SonicRepository):
// its data and rules. SonicStandIn serves them over HTTP; the data comes from sonic-data.json beside this file.
package com.veltavo.stubs.sonic

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

/** A refused request, answered as a JSON:API error with [status] and the Sonic error [code]. */
class Refusal(val status: Int, val code: String, message: String) : RuntimeException(message)

/** A signed-in user or an anonymous visitor, known by the token that each call carries. */
class Session(val token: String, val user: JsonObject?)

/**
 * The backend's state: content, pages and collections from the data file; users with their profiles, My List
 * (favourites), viewing history, custom attributes and consents; and the tokens handed out. Resources are kept
 * in the data file's short form: {type, id, attributes, relationships: {name: "type:id" or ["type:id", ...]}}.
 */
class SonicStore(data: JsonObject) {
    val realm: String = data["realm"].asString
    val brand: String = data["brand"].asString
    val labsFlags: JsonObject = data.getAsJsonObject("labsFlags")
    /** The site: its id, home territory (mainTerritoryCode) and default language, named in every answer's meta. */
    val site: JsonObject = data.getAsJsonObject("site")
    /** The territory the viewer is in now, as the backend locates the caller (a viewer abroad is elsewhere than home). */
    @Volatile var viewerTerritory: String = data["viewerTerritory"].asString
    /** The ad breaks stitched into a content's stream ("type:id" to the breaks, each with its ads) when the app asks for ads. */
    val adBreaks: JsonObject = data.getAsJsonObject("adBreaks") ?: JsonObject()
    private val resources = LinkedHashMap<String, JsonObject>()
    private val users = data.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    private val sessions = HashMap<String, Session>()
    private val favorites = HashMap<String, LinkedHashSet<String>>()
    private val history = HashMap<String, HashMap<String, Long>>()
    private val customAttributes = HashMap<String, JsonObject>()
    private val consents = HashMap<String, JsonObject>()
    /** The analytics events the app has sent, in the order they came. */
    val events = mutableListOf<JsonObject>()

    init {
        data.getAsJsonArray("resources").forEach { put(it.asJsonObject) }
        data.getAsJsonArray("collections").forEach { put(it.asJsonObject.deepCopy().apply { addProperty("type", "collection") }) }
        data.getAsJsonArray("pages").forEach { page ->
            val p = page.asJsonObject
            val id = p["id"].asString
            val items = p.getAsJsonArray("collections").mapIndexed { i, c ->
                val ref = c.asString.let { if (':' in it) it else "collection:$it" }
                put(resource("pageItem", "$id-$i", JsonObject(), ref.substringBefore(':') to ref))
                "pageItem:$id-$i"
            }
            val route = p["route"].asString
            put(resource("route", "route$route", JsonObject().apply { addProperty("url", route); addProperty("canonical", true) },
                "target" to "page:$id"))
            put(resource("page", id, p.getAsJsonObject("attributes"), "items" to items, "routes" to listOf("route:route$route")))
        }
        users.forEach { u -> u.getAsJsonArray("profiles").forEach { putProfile(u, it.asJsonObject) } }
    }

    // region resources

    fun find(ref: String): JsonObject? = resources[ref] ?: showPage(ref) ?: videoPage(ref) ?: airing(ref)

    fun get(ref: String): JsonObject = find(ref) ?: throw Refusal(404, "not.found", "No $ref")

    fun all(type: String): List<JsonObject> = resources.values.filter { it["type"].asString == type }

    /** A resource of [type] by its id or by its alias. */
    fun byIdOrAlias(type: String, key: String): JsonObject =
        find("$type:$key") ?: all(type).firstOrNull { attr(it, "alias") == key } ?: throw Refusal(404, "not.found", "No $type $key")

    fun routeFor(url: String): JsonObject =
        all("route").firstOrNull { attr(it, "url") == url } ?: find("route:route$url") ?: throw Refusal(404, "not.found", "No route $url")

    /** The refs a relationship of [res] names, one or many. */
    fun related(res: JsonObject, name: String): List<String> {
        val rel = res.getAsJsonObject("relationships")?.get(name) ?: return emptyList()
        return if (rel.isJsonArray) rel.asJsonArray.map { it.asString } else listOf(rel.asString)
    }

    /** The items of a collection: its refs, the profile's My List or unfinished videos, the shows and videos whose name holds the search's text (contentFilter[query]), or a channel's day (pf[day]). */
    fun collectionItems(collection: JsonObject, session: Session, params: Map<String, String>): List<String> {
        val items = collection["items"] ?: return emptyList()
        return when {
            items.isJsonArray -> items.asJsonArray.map { it.asString }
            items.asString == "favorites" -> favoritesOf(session).reversed()
            items.asString == "search" -> params["contentFilter[query]"].orEmpty().takeIf { it.isNotBlank() }?.let { q ->
                (query("show", mapOf("query[name]" to q), session) + query("video", mapOf("query[name]" to q), session)).map { it["type"].asString + ":" + it["id"].asString } }.orEmpty()
            items.asString == "continueWatching" -> continueWatching(session).map { "video:" + it["id"].asString }
            items.asString == "schedule" -> schedule(collection["channel"].asString, params["pf[day]"] ?: LocalDate.now().toString())
            else -> emptyList()
        }
    }

    /** A channel's listings for a day: its videos back to back from midnight (this machine's time zone, as the app reads its days), each airing "video:{id}@{start}" (its parent the video). */
    private fun schedule(channelId: String, day: String): List<String> {
        val videos = all("video").filter { "channel:$channelId" in related(it, "primaryChannel") && num(it, "videoDuration") > 0 }
        if (videos.isEmpty()) return emptyList()
        val end = LocalDate.parse(day).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
        var start = LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant()
        val out = mutableListOf<String>()
        while (start < end) {
            val video = videos[out.size % videos.size]
            out += "video:" + video["id"].asString + "@" + start
            start = start.plusMillis(num(video, "videoDuration").toLong())
        }
        return out
    }

    private fun airing(ref: String): JsonObject? {
        if (!ref.startsWith("video:") || '@' !in ref) return null
        val video = resources[ref.substringBefore('@')] ?: return null
        val start = Instant.parse(ref.substringAfter('@'))
        return video.deepCopy().apply {
            addProperty("id", ref.substringAfter(':'))
            getAsJsonObject("relationships").addProperty("parent", ref.substringBefore('@'))
            getAsJsonObject("attributes").apply {
                addProperty("videoType", "LIVE")
                addProperty("scheduleStart", start.toString())
                addProperty("scheduleEnd", start.plusMillis(num(video, "videoDuration").toLong()).toString())
            }
        }
    }

    /** The page of a show, reached by its route "/show/{alternateId}": the show, then its episodes. */
    private fun showPage(ref: String): JsonObject? {
        val type = ref.substringBefore(':')
        val id = ref.substringAfter(':')
        val show = all("show").firstOrNull { s ->
            val sid = s["id"].asString
            id == "route/show/" + attr(s, "alternateId") || id in setOf("PG-$sid", "PG-$sid-0", "PG-$sid-1", "COL-$sid-hero", "COL-$sid-episodes")
        } ?: return null
        val showId = show["id"].asString
        val route = "/show/" + attr(show, "alternateId")
        return when {
            type == "route" -> resource("route", "route$route", JsonObject().apply { addProperty("url", route); addProperty("canonical", true) },
                "target" to "page:PG-$showId")
            type == "page" -> resource("page", "PG-$showId", JsonObject().apply {
                addProperty("title", attr(show, "name")); addProperty("alias", attr(show, "alternateId")); add("component", component("page", "page")) },
                "items" to listOf("pageItem:PG-$showId-0", "pageItem:PG-$showId-1"), "routes" to listOf("route:route$route"))
            type == "pageItem" && id.endsWith("-0") -> resource("pageItem", id, JsonObject(), "collection" to "collection:COL-$showId-hero")
            type == "pageItem" -> resource("pageItem", id, JsonObject(), "collection" to "collection:COL-$showId-episodes")
            type == "collection" && id.endsWith("-hero") -> resource("collection", id, JsonObject().apply {
                addProperty("title", attr(show, "name")); add("component", component("hero", "secondary")) }).apply {
                add("items", JsonArray().apply { add("show:$showId") }) }
            type == "collection" -> resource("collection", id, JsonObject().apply {
                addProperty("title", "Episodes"); add("component", component("content-grid", "standard")) }).apply {
                val episodes = all("video").filter { "show:$showId" in related(it, "show") }
                    .sortedWith(compareBy({ num(it, "seasonNumber") }, { num(it, "episodeNumber") }))
                add("items", JsonArray().apply { episodes.forEach { add("video:" + it["id"].asString) } })
            }
            else -> null
        }
    }

    /** A video's route: "/video/{show's alternateId}/{alternateId}". */
    fun videoRoute(video: JsonObject): String =
        "/video/" + related(video, "show").firstOrNull()?.let { attr(get(it), "alternateId") + "/" }.orEmpty() + attr(video, "alternateId")

    /** The page of a video, reached by its route (or "/video/{id}", as the app opens a video by its id): its player (the video), then its show's episodes. */
    private fun videoPage(ref: String): JsonObject? {
        val type = ref.substringBefore(':')
        val id = ref.substringAfter(':')
        val video = all("video").firstOrNull { v -> id == "route" + videoRoute(v) || id == "route/video/" + v["id"].asString || id.removeSuffix("-0") == "PG-" + v["id"].asString || id == "COL-" + v["id"].asString + "-player" } ?: return null
        val videoId = video["id"].asString
        return when {
            type == "route" -> resource("route", id, JsonObject().apply { addProperty("url", videoRoute(video)); addProperty("canonical", true) },
                "target" to "page:PG-$videoId")
            type == "page" -> resource("page", "PG-$videoId", JsonObject().apply {
                addProperty("title", attr(video, "name")); addProperty("alias", attr(video, "alternateId")); add("component", component("page", "page")) },
                "items" to listOf("pageItem:PG-$videoId-0") + related(video, "show").map { "pageItem:PG-" + it.substringAfter(':') + "-1" },
                "routes" to listOf("route:route" + videoRoute(video)))
            type == "pageItem" && id.endsWith("-0") -> resource("pageItem", id, JsonObject(), "collection" to "collection:COL-$videoId-player")
            type == "collection" -> resource("collection", id, JsonObject().apply {
                addProperty("title", attr(video, "name")); add("component", component("player", "basic")) }).apply {
                add("items", JsonArray().apply { add("video:$videoId") }) }
            else -> null
        }
    }

    /** Lists [type] filtered, searched, sorted and paged by the JSON:API query parameters of a content call. */
    fun query(type: String, params: Map<String, String>, session: Session): List<JsonObject> {
        var list = all(type)
        for ((key, value) in params) {
            val field = key.removePrefix("filter[").removeSuffix("]")
            list = when {
                key == "query[name]" -> list.filter { attr(it, "name").contains(value, ignoreCase = true) }
                key == "query" -> list.filter { r -> listOf("name", "description", "longDescription").any { attr(r, it).contains(value, ignoreCase = true) } }
                !key.startsWith("filter[") -> list
                field == "name.startsWith" -> list.filter { attr(it, "name").startsWith(value, ignoreCase = true) }
                field == "viewingHistory.completed" && value == "false" -> continueWatching(session).filter { it in list }
                else -> list.filter { matches(it, field, value) }
            }
        }
        params["sort"]?.split(',')?.filter { it.isNotBlank() }?.reversed()?.forEach { s ->
            val name = s.removePrefix("-")
            val byField = Comparator<JsonObject> { a, b -> compareValues(sortKey(a, name), sortKey(b, name)) }
            list = list.sortedWith(if (s.startsWith("-")) byField.reversed() else byField)
        }
        val size = params["page[size]"]?.toIntOrNull() ?: return list
        val number = params["page[number]"]?.toIntOrNull() ?: 1
        return list.drop((number - 1) * size).take(size)
    }

    /** filter[attribute]=v or filter[relationship.id]=v or filter[relationship.attribute]=v, several values comma-separated. */
    private fun matches(res: JsonObject, field: String, value: String): Boolean {
        val wanted = value.split(',')
        val rel = field.substringBefore('.')
        val targets = related(res, rel)
        if (targets.isEmpty()) return attr(res, field) in wanted
        val sub = field.substringAfter('.', "id")
        return targets.any { ref -> if (sub == "id") ref.substringAfter(':') in wanted else find(ref)?.let { attr(it, sub) } in wanted }
    }

    private fun sortKey(res: JsonObject, name: String): Comparable<*>? =
        res.getAsJsonObject("attributes")?.get(name)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asDouble else it.asString.lowercase() }

    // endregion

    // region sessions and users

    fun anonymousToken(requestedRealm: String?): Session {
        if (!requestedRealm.isNullOrBlank() && requestedRealm != realm) throw Refusal(400, "invalid.parameter", "Unknown realm $requestedRealm")
        return newSession(null)
    }

    fun session(authorization: String?): Session =
        sessions[authorization?.removePrefix("Bearer ")?.trim()] ?: throw Refusal(401, "invalid.token", "Missing or unknown token")

    /** Sign-in: the user's credentials must match; the token that carried the call gives way to a signed-in one. */
    fun login(current: Session, username: String?, password: String?): Session {
        val user = users.firstOrNull { it["username"].asString.equals(username?.trim(), ignoreCase = true) }
        if (user == null || user["password"].asString != password) throw Refusal(401, "unauthorized", "Wrong username or password")
        sessions.remove(current.token)
        return newSession(user)
    }

    fun logout(current: Session?): Session {
        current?.let { sessions.remove(it.token) }
        return newSession(null)
    }

    /** Sign-up: a new user with one profile, signed in at once. */
    fun register(current: Session, username: String?, password: String?): Session {
        if (username.isNullOrBlank() || !username.contains('@')) throw Refusal(400, "invalid.parameter", "A username must be an email address")
        if (users.any { it["username"].asString.equals(username, ignoreCase = true) }) throw Refusal(409, "invalid.parameter", "$username is taken")
        if (password == null || password.length < 8) throw Refusal(400, "invalid.password", "A password needs 8 characters or more")
        val user = JsonObject().apply {
            addProperty("id", "USR-" + UUID.randomUUID()); addProperty("username", username); addProperty("password", password)
            addProperty("firstName", username.substringBefore('@')); add("packages", JsonArray().apply { add("Registered") })
        }
        users += user
        putProfile(user, JsonObject().apply { addProperty("id", "PRF-" + UUID.randomUUID()); addProperty("profileName", user["firstName"].asString) })
        sessions.remove(current.token)
        return newSession(user)
    }

    // JWT-shaped, as the app reads from a token's claims whether it is anonymous.
    private fun newSession(user: JsonObject?) = Session("e30." + java.util.Base64.getEncoder().withoutPadding()
        .encodeToString("{\"anonymous\":${user == null},\"v\":1}".toByteArray()) + "." + UUID.randomUUID(), user).also { sessions[it.token] = it }

    /** The user's subscriptions from the data (a user with none meets the paywall). */
    fun subscriptions(session: Session): List<JsonObject> = session.user?.getAsJsonArray("subscriptions")?.map { sub ->
        resource("subscription", sub.asJsonObject["id"].asString, sub.asJsonObject.deepCopy().apply { remove("id") }) }.orEmpty()

    fun signedIn(session: Session): JsonObject = session.user ?: throw Refusal(403, "unauthorized", "Sign in first")

    fun userResource(session: Session): JsonObject {
        // The app's translation language: the user's first language, else the site's default.
        val translation = JsonArray().apply { add(session.user?.getAsJsonArray("languages")?.firstOrNull() ?: site["defaultLanguageTag"]) }
        val u = session.user ?: return resource("user", "anonymous", JsonObject().apply { addProperty("realm", realm); addProperty("anonymous", true)
            addProperty("currentLocationTerritory", viewerTerritory); add("clientTranslationLanguageTags", translation) })
        return resource("user", u["id"].asString, JsonObject().apply {
            addProperty("realm", realm); addProperty("anonymous", false)
            listOf("username", "firstName", "lastName").forEach { k -> u[k]?.let { add(k, it) } }
            addProperty("selectedProfileId", selectedProfile(u)["id"].asString)
            u["territory"]?.let { add("verifiedHomeTerritory", it) }
            addProperty("currentLocationTerritory", viewerTerritory)
            add("derivedLanguageTags", u["languages"] ?: JsonArray())
            add("clientTranslationLanguageTags", translation)
        })
    }

    fun patchMe(session: Session, attributes: JsonObject) {
        val user = signedIn(session)
        attributes["selectedProfileId"]?.let { selectProfile(session, it.asString, null) }
        listOf("firstName", "lastName").forEach { k -> attributes[k]?.let { user.add(k, it) } }
    }

    // endregion

    // region profiles

    fun profiles(session: Session): List<JsonObject> {
        val user = session.user ?: return emptyList()
        return all("profile").filter { it["owner"].asString == user["id"].asString }
    }

    fun profile(session: Session, id: String): JsonObject =
        profiles(session).firstOrNull { it["id"].asString == id } ?: throw Refusal(404, "not.found", "No profile $id")

    fun selectedProfile(user: JsonObject): JsonObject {
        val own = all("profile").filter { it["owner"].asString == user["id"].asString }
        return own.firstOrNull { it["id"].asString == user["selectedProfileId"]?.asString } ?: own.first()
    }

    fun createProfile(session: Session, attributes: JsonObject): JsonObject {
        val user = signedIn(session)
        if (attributes["profileName"]?.asString.isNullOrBlank()) throw Refusal(400, "invalid.payload", "A profile needs a name")
        return putProfile(user, attributes.deepCopy().apply { addProperty("id", "PRF-" + UUID.randomUUID()); addProperty("isDeletable", true) })
    }

    fun updateProfile(session: Session, id: String, attributes: JsonObject): JsonObject {
        val profile = profile(session, id)
        attributes.entrySet().filter { it.key != "pin" }.forEach { (k, v) -> profile.getAsJsonObject("attributes").add(k, v) }
        return profile
    }

    fun deleteProfile(session: Session, id: String) {
        val profile = profile(session, id)
        if (profile["id"].asString == selectedProfile(signedIn(session))["id"].asString) throw Refusal(400, "invalid.parameter", "The profile in use can't be deleted")
        resources.remove("profile:$id")
    }

    /** Switching to a profile with a PIN needs that PIN. */
    fun selectProfile(session: Session, id: String, pin: String?) {
        val user = signedIn(session)
        val profile = profile(session, id)
        val wanted = profile["pin"]?.asString
        if (wanted != null && wanted != pin) throw Refusal(403, "invalid.pin", "Wrong PIN for ${attr(profile, "profileName")}")
        user.addProperty("selectedProfileId", id)
    }

    private fun putProfile(user: JsonObject, p: JsonObject): JsonObject {
        val attributes = JsonObject()
        p.entrySet().filter { it.key != "id" && it.key != "pin" }.forEach { (k, v) -> attributes.add(k, v) }
        p["languages"]?.let { attributes.add("preferredLanguageTags", it) }
        return put(resource("profile", p["id"].asString, attributes).apply {
            addProperty("owner", user["id"].asString)
            p["pin"]?.let { add("pin", it) }
        })
    }

    // endregion

    // region My List, viewing history, custom attributes, consents: kept per profile (consents per user)

    private fun profileKey(session: Session) = selectedProfile(signedIn(session))["id"].asString

    fun favoritesOf(session: Session): List<String> =
        if (session.user == null) emptyList() else favorites[profileKey(session)]?.toList() ?: emptyList()

    fun isFavorite(session: Session, ref: String) = ref in favoritesOf(session)

    fun setFavorite(session: Session, pathType: String, id: String, on: Boolean) {
        val ref = pathType.removeSuffix("s") + ":" + id
        get(ref)
        val list = favorites.getOrPut(profileKey(session)) { LinkedHashSet() }
        if (on) list += ref else list -= ref
    }

    fun clearFavorites(session: Session) {
        favorites.remove(profileKey(session))
    }

    fun report(session: Session, videoId: String, positionMs: Long) {
        get("video:$videoId")
        if (session.user != null) history.getOrPut(profileKey(session)) { HashMap() }[videoId] = positionMs
    }

    /** Drops the viewing history of a video, or of every video of a show. */
    fun forget(session: Session, id: String) {
        val videos = if (find("show:$id") != null) all("video").filter { "show:$id" in related(it, "show") }.map { it["id"].asString } else listOf(get("video:$id")["id"].asString)
        history[profileKey(session)]?.keys?.removeAll(videos.toSet())
    }

    fun positionOf(session: Session, videoId: String): Long? =
        if (session.user == null) null else history[profileKey(session)]?.get(videoId)

    /** Videos started and not watched to 95%. */
    fun continueWatching(session: Session): List<JsonObject> = all("video").filter { v ->
        val position = positionOf(session, v["id"].asString) ?: return@filter false
        position < num(v, "videoDuration") * 0.95
    }

    fun customAttributes(session: Session, namespace: String): JsonObject? = customAttributes[profileKey(session) + "/" + namespace]

    fun putCustomAttributes(session: Session, namespace: String, attributes: JsonObject, merge: Boolean): JsonObject {
        val key = profileKey(session) + "/" + namespace
        val kept = if (merge) customAttributes[key]?.deepCopy() ?: JsonObject() else JsonObject()
        attributes.entrySet().forEach { (k, v) -> kept.add(k, v) }
        customAttributes[key] = kept
        return kept
    }

    private fun consentKey(session: Session) = session.user?.get("id")?.asString ?: session.token

    fun consents(session: Session): List<JsonObject> = consents.filterKeys { it.startsWith(consentKey(session) + "/") }.values.toList()

    fun consent(session: Session, termId: String, options: JsonElement?): JsonObject {
        get("term:$termId")
        val consent = resource("consent", "CNS-$termId-" + consentKey(session), JsonObject().apply { add("consentOptions", options ?: JsonArray()) },
            "term" to "term:$termId")
        consents[consentKey(session) + "/" + termId] = consent
        return consent
    }

    fun pendingTerms(session: Session): List<JsonObject> = all("term").filter { t -> consents(session).none { "term:" + t["id"].asString in related(it, "term") } }

    // endregion

    // region playback

    /** Playback is refused where the user holds none of the content's packages, or where a kids' profile meets an age limit. */
    fun checkPlayable(session: Session, content: JsonObject) {
        val user = session.user ?: throw Refusal(403, "access.denied.missingpackage", "Sign in to watch")
        val held = user.getAsJsonArray("packages").map { it.asString }
        if (related(content, "contentPackages").none { it.substringAfter(':') in held }) {
            throw Refusal(403, "access.denied.missingpackage", "${attr(content, "name")} needs a package you don't have")
        }
        if (selectedProfile(user).getAsJsonObject("attributes")["ageRestricted"]?.asBoolean == true && num(content, "minimumAge") >= 12) {
            throw Refusal(403, "access.denied.age.restricted", "${attr(content, "name")} is not for this profile")
        }
    }

    fun playable(session: Session, content: JsonObject): Boolean = runCatching { checkPlayable(session, content) }.isSuccess

    fun hasAcquiredPackages(session: Session): Boolean =
        session.user?.getAsJsonArray("packages")?.any { it.asString != "Registered" } == true

    // endregion

    private fun put(res: JsonObject): JsonObject = res.also { resources[it["type"].asString + ":" + it["id"].asString] = it }

    companion object {
        fun attr(res: JsonObject, name: String): String =
            res.getAsJsonObject("attributes")?.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

        private fun component(id: String, templateId: String) = JsonObject().apply { addProperty("id", id); addProperty("templateId", templateId) }

        fun num(res: JsonObject, name: String): Double = attr(res, name).toDoubleOrNull() ?: 0.0

        /** A resource in the short form; a relationship value is a ref, a list of refs, or null for none. */
        fun resource(type: String, id: String, attributes: JsonObject, vararg relationships: Pair<String, Any?>) = JsonObject().apply {
            addProperty("type", type)
            addProperty("id", id)
            add("attributes", attributes)
            add("relationships", JsonObject().apply {
                relationships.forEach { (name, value) ->
                    when (value) {
                        is String -> add(name, JsonPrimitive(value))
                        is List<*> -> add(name, JsonArray().apply { value.forEach { add(it as String) } })
                    }
                }
            })
        }
    }
}
