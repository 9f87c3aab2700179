/*
 * Turns tile, rail, search-page and back-button taps into interaction click payloads and, for
 * play-type taps, into start clicks. Each public entry point builds a ClickEvent with a
 * pipe-separated location string and passes it to trackNavigation. trackNavigation fills the
 * payload from ScreenTracker state and sends it through AnalyticsTracker. Along the way
 * trackInteraction writes referrer details into the shared screenEvent, so later screen reports
 * can use them. trackPlayback first calls resolveClickTargets, whose collectionId and accessType
 * fields stay set and are attached to every navigation payload sent after that until overwritten.
 */
package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.android.events.payloads.InteractionClickPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType as CollectionItemType
import com.veltavo.luna.utils.isNotNullOrEmpty
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.BackPressedClickEvent
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent
import com.veltavo.plus.analytics.models.events.PageSelectedEvent
import com.veltavo.plus.analytics.models.events.RailsClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.common.jip.JipChannel

/**
 * Start clicks are not built here: trackClick forwards to the injected clickEventHandler, so the
 * player payload comes from whichever ClickEventTracker is supplied.
 */
internal class ClickEventTracker2(private val lunaSDK: LunaLauncher, private val screenInfoRepository: ScreenTracker, private val analyticsRepository: AnalyticsTracker, private val clickEventHandler: ClickEventTracker, private val clickPayloadProvider: ClickPayloadFactory) : InteractionEventTracker, ClickEventTracker {

    /**
     * Set from item.key on each resolveClickTargets call and never cleared, so a rail or
     * back-button click after a tile click still carries the last tile's collection id.
     */
    private var collectionId: String? = null
    /**
     * Only Video items, and Show items whose primary channel has a playbackAllowed value,
     * overwrite this; Channel and collection clicks keep the previous value.
     */
    private var accessType: AccessType? = null

    override fun trackPlayback(collectionItemClickEvent: CollectionItemClickEvent) {
        // Only Show items supply a universal id; for Video and Channel items it is "", both in the
        // start click and in the ClickEvent.
        val videoId =
            if (collectionItemClickEvent.item.resolveKind == CollectionItemType.Show) collectionItemClickEvent.item.show?.universalId ?: "" else ""
        if (collectionItemClickEvent.item.resolveKind == CollectionItemType.Video) {
            collectionItemClickEvent.item.video?.let {
                sendStartClick(it.id, collectionItemClickEvent.element, it.isLive, videoId)
            }
        } else if (collectionItemClickEvent.item.resolveKind == CollectionItemType.Channel) {
            // A channel sends a start click only when JipChannel reports a match for its model; a
            // null hasLiveStream counts as not live.
            if (JipChannel.hasJipChannelForModel(collectionItemClickEvent.item.channel)) {
                collectionItemClickEvent.item.channel?.let { channel ->
                    sendStartClick(
                        channel.id,
                        collectionItemClickEvent.element,
                        channel.hasLiveStream ?: false
                    )
                }
            }
        }

        // A null name leaves the label segment empty, e.g. "home/s1|rail|".
        val location =
            buildClickLocation(collectionItemClickEvent.item, collectionItemClickEvent.locationContainer, collectionItemClickEvent.name ?: "")

        // Must run before trackNavigation, because it also updates collectionId, accessType and
        // possibly screenEvent.collectionId, which the payload reads.
        val (contentTypeOfItem: String, contentTypeOfItemForClick: String?) = resolveClickTargets(collectionItemClickEvent.item)

        // targetScreen has the form "<page value>/<item name>", so it always contains '/' and
        // setTargetUri uses it without the stored suffix.
        val clickEvent = ClickEvent(
            element = collectionItemClickEvent.element?.value ?: contentTypeOfItem,
            contentId = collectionItemClickEvent.item.key,
            universalId = videoId,
            parentCollectionId = collectionItemClickEvent.item.parentCollectionId,
            locationPosition = collectionItemClickEvent.position,
            contentType = contentTypeOfItemForClick,
            targetScreen = resolveClickEntityType(collectionItemClickEvent.item).value + "/" + collectionItemClickEvent.item.name,
            linkText = collectionItemClickEvent.linkText ?: collectionItemClickEvent.item.name,
            railType = collectionItemClickEvent.railType,
            name = collectionItemClickEvent.name,
            isPersonalized = collectionItemClickEvent.isPersonalized,
            location = location
        )
        trackNavigation(clickEvent)
    }

    private fun trackInteraction(
        clickEvent: ClickEvent,
        targetScreen: String,
        location: String,
        payload: InteractionClickPayload
    ) {
        // With a target the full referrer is updated; with an empty target only the referring
        // location is stored, and not even that when the location contains the video player page
        // value.
        when {
            targetScreen.isNotEmpty() -> {
                updateScreenInfo(clickEvent, location)
                // Must come before the suffix is cleared below, since setTargetUri reads
                // targetPathSuffix.
                payload.setTargetUri(targetScreen)
                // Clearing the suffix means a stored suffix is appended to one target only; a
                // season picker click leaves it in place for the next click.
                if (clickEvent.element != ElementType2.SEASONPICKER.value) {
                    screenInfoRepository.screenEvent.targetPathSuffix = ""
                }
            }
            !location.contains(AnalyticsPage.VIDEOPLAYER.value) -> screenInfoRepository.screenEvent.referringScreenLocation = location
        }
    }

    private fun InteractionClickPayload.setTargetUri(targetScreen: String) {
        // For example, "show/Foo" is kept as is, while "show" with suffix "s2" becomes "show/s2";
        // the result goes through getScreenName before it is set.
        val pageViewToLog = if (targetScreen.contains('/')) {
            targetScreen
        } else if (screenInfoRepository.screenEvent.targetPathSuffix.isNotEmpty()) {
            "$targetScreen/${screenInfoRepository.screenEvent.targetPathSuffix}"
        } else {
            targetScreen
        }
        setTargetURI(screenInfoRepository.getScreenName(pageViewToLog))
    }

    private fun resolveClickTargets(item: CollectionItem): Pair<String, String?> {
        val contentTypeOfItem: String
        val contentTypeOfItemForClick: String?
        collectionId = item.key
        // Each branch picks the element fallback, the payload content type and any access or
        // collection state; for example, a Video item gives EPISODEDETAILS and "video".
        if (item.resolveKind == CollectionItemType.Show) {
            contentTypeOfItem = ElementType2.SHOWS.value
            // A null channel or flag leaves accessType at its previous value.
            item.show?.primaryChannel?.playbackAllowed?.let {
                accessType = it.toAccessType()
            }
            contentTypeOfItemForClick = "show"
        } else if (item.resolveKind == CollectionItemType.Video) {
            contentTypeOfItem = ElementType2.EPISODEDETAILS.value
            // The Boolean passed in is false only when playback is explicitly disallowed, so a video
            // with a null flag is not treated as blocked.
            accessType = (item.video?.playbackAllowed != false).toAccessType()
            contentTypeOfItemForClick = "video"
        } else if (item.resolveKind == CollectionItemType.CollectionItem) {
            contentTypeOfItem = ElementType2.SHOWS.value
            // Collection clicks also record their key in the shared screenEvent.
            screenInfoRepository.screenEvent.collectionId = item.key
            contentTypeOfItemForClick = "collection"
        } else if (item.resolveKind == CollectionItemType.Channel) {
            contentTypeOfItem = ElementType2.CHANNEL.value
            contentTypeOfItemForClick = "channel"
        } else {
            // Unknown kinds get a null click content type, so trackNavigation skips setContentType
            // for them.
            contentTypeOfItem = ElementType2.SHOWS.value
            contentTypeOfItemForClick = null
        }
        return Pair(contentTypeOfItem, contentTypeOfItemForClick)
    }

    // Builds "screen[/session]|location|label"; on a shows screen with a user id the location is kept as is
    private fun buildClickLocation(item: CollectionItem, target: String?, label: String): String {
        // A null container defaults to the content grid page value.
        var location = target ?: PageType.CONTENTGRID.value
        val previousScreen = screenInfoRepository.getPreviousScreen()
        val sessionId = screenInfoRepository.sessionId
        val userId = screenInfoRepository.userId
        // For example, previous screen "home", session "s1", container "rail" and label "Top" give
        // "home/s1|rail|Top".
        location = if (previousScreen.isHomeScreen() && sessionId.isNotNullOrEmpty()) {
            "$previousScreen/$sessionId|$location|$label"
        } else if (previousScreen.isShowsScreen() && userId.isNotNullOrEmpty()) {
            location
        } else {
            "$previousScreen|$location|$label"
        }
        return location
    }

    /**
     * Collection and unknown kinds fall back to SHOW.
     */
    private fun resolveClickEntityType(item: CollectionItem): AnalyticsPage =
        when {
            item.resolveKind == CollectionItemType.Show -> AnalyticsPage.SHOW
            item.resolveKind == CollectionItemType.Video -> AnalyticsPage.VIDEO
            item.resolveKind == CollectionItemType.Channel -> AnalyticsPage.CHANNEL
            else -> AnalyticsPage.SHOW
        }

    private fun Boolean.toAccessType(): AccessType {
        // The login state is checked first: when it reports off, the result is NOT_AUTHORIZED
        // whatever the receiver is; otherwise true gives ACCESSIBLE and false gives LOCKED.
        val error = lunaSDK.playbackFeature.getUserLoginState()
        return when {
            error.isOff() -> AccessType.NOT_AUTHORIZED
            this -> AccessType.ACCESSIBLE
            else -> AccessType.LOCKED
        }
    }

    private fun ElementType2?.toPlaybackType(): PlaybackType =
        if (this == ElementType2.ENDCARD) {
            PlaybackType.END_CARD
        } else {
            PlaybackType.USER_INITIATED
        }

    /**
     * A prefix test, so "home/..." also matches, unlike the exact comparison in trackContentTap.
     */
    private fun String.isHomeScreen() = startsWith(AnalyticsPage.HOME.value)

    private fun String.isShowsScreen() = startsWith(AnalyticsPage.SHOWS.value)

    private fun updateScreenInfo(clickEvent: ClickEvent, location: String) {
        val previousScreen = screenInfoRepository.getPreviousScreen()
        val userId = screenInfoRepository.userId
        // For example, location "shows/u1|rail" with event location "x" and name "N" becomes
        // "shows/u1|rail|x|N"; empty or null parts are skipped.
        val correctLocation = if (previousScreen.isShowsScreen() && userId.isNotEmpty()) {
            location + (if (clickEvent.location.isNotNullOrEmpty()) "|${clickEvent.location}" else "") +
                (if (clickEvent.name.isNotNullOrEmpty()) "|${clickEvent.name}" else "")
        } else {
            location
        }
        screenInfoRepository.screenEvent.referringScreenLocation = correctLocation
        screenInfoRepository.screenEvent.referringElement = clickEvent.element
        screenInfoRepository.screenEvent.referringLinkText = clickEvent.linkText
        // A null or empty content id keeps whatever contentId the screen event already held.
        clickEvent.contentId?.let {
            if (it.isNotEmpty()) {
                screenInfoRepository.screenEvent.contentId = it
            }
        }
        screenInfoRepository.screenEvent.position = clickEvent.locationPosition
    }

    override fun trackContentTap(railsClickEvent: RailsClickEvent) {
        var previousScreen = screenInfoRepository.getPreviousScreen()
        // Exact equality: the session id is added only when the previous screen is exactly the
        // home value.
        previousScreen = if (previousScreen == AnalyticsPage.HOME.value) {
            "$previousScreen/${screenInfoRepository.sessionId}|${railsClickEvent.locationContainer}|${railsClickEvent.name}"
        } else {
            "$previousScreen|${railsClickEvent.locationContainer}|${railsClickEvent.name}"
        }
        val clickEvent = ClickEvent(
            element = railsClickEvent.element,
            contentId = railsClickEvent.contentId,
            universalId = railsClickEvent.universalId,
            locationPosition = railsClickEvent.locationPosition,
            contentType = railsClickEvent.contentType,
            targetScreen = railsClickEvent.targetScreen,
            linkText = railsClickEvent.linkText,
            name = railsClickEvent.name,
            isPersonalized = railsClickEvent.isPersonalized,
            location = previousScreen
        )
        trackNavigation(clickEvent)
    }

    private fun sendStartClick(videoId: String?, element: ElementType2?, isLive: Boolean, universalId: String = "") {
        // Only these three elements send a start click; since element is then non-null and never
        // ENDCARD, the playback type is always USER_INITIATED here.
        if ((element == ElementType2.PLAY || element == ElementType2.PLAYBUTTON || element == ElementType2.RESTART)) {
            trackClick(videoId, isLive, VideoPlayerPayload.ActionType.START_CLICK, element.toPlaybackType(), universalId)
        }
    }

    override fun trackClick(
        videoId: String?,
        isLive: Boolean?,
        actionType: VideoPlayerPayload.ActionType?,
        playbackType: PlaybackType,
        universalId: String
    ) {
        clickEventHandler.trackClick(videoId, isLive, actionType, playbackType, universalId)
    }

    override fun trackSearch(pageSelectedEvent: PageSelectedEvent) {
        val previousScreen = screenInfoRepository.getPreviousScreen()
        val element = pageSelectedEvent.element.value
        // For example, previous "search", name "cats" and container "results" give
        // "search/cats|results"; a null name gives "search/|results".
        val location =
            previousScreen + "/" + (pageSelectedEvent.name ?: "") + "|" + pageSelectedEvent.locationContainer
        trackNavigation(
            ClickEvent(
                element = element,
                locationPosition = pageSelectedEvent.locationPosition,
                locationContainer = pageSelectedEvent.locationContainer,
                targetScreen = pageSelectedEvent.targetScreen,
                linkText = pageSelectedEvent.linkText,
                name = pageSelectedEvent.name,
                location = location
            )
        )
    }

    override fun trackNavigation(clickEvent: ClickEvent) {
        var additionalLocation = ""
        val previousScreen = screenInfoRepository.getPreviousScreen()
        val userId = screenInfoRepository.userId
        // On a shows screen with a user id, the event's own location is ignored, e.g.
        // "shows/u1|rail". Otherwise the event location is used, falling back to
        // "previous|container|name".
        val location = if (previousScreen.isShowsScreen() && userId.isNotEmpty()) {
            previousScreen + "/" + userId + (if (clickEvent.locationContainer.isNotNullOrEmpty()) "|${clickEvent.locationContainer}" else "")
        } else {
            clickEvent.location
                ?: "$previousScreen|${clickEvent.locationContainer}|${clickEvent.name ?: ""}"
        }
        // The screen trail and the stored collectionId and accessType are read as they stand when
        // the click is sent, so earlier calls decide their values.
        val interactionClickPayload = clickPayloadProvider.createInteractionClickPayload().apply {
            setScreenName(previousScreen)
            setScreenURI(screenInfoRepository.screenEvent.screenTrail)
            setContentId(clickEvent.contentId ?: "")
            setLocation(location)
            setLocationPosition(clickEvent.locationPosition)
            setElement(clickEvent.element)
            setUniversalId(clickEvent.universalId)
            this@ClickEventTracker2.collectionId?.let { setCollectionId(it) }
            accessType?.let { setAccess(it) }
            clickEvent.railType?.let { setRailType(it) }
            setTargetText(clickEvent.linkText)
            setPersonalized(clickEvent.isPersonalized)
            // additionalLocation stays empty, so this is the parent collection id or "".
            setSiteBuilderId(clickEvent.parentCollectionId ?: additionalLocation)
        }
        // Runs before the content type and search term are set and before sending, so the referrer
        // updates land in screenEvent first.
        clickEvent.targetScreen?.let { trackInteraction(clickEvent, it, location, interactionClickPayload) }
        clickEvent.contentType?.let {
            interactionClickPayload.setContentType(it)
            // The content type is also kept in screenEvent for later screen events.
            screenInfoRepository.screenEvent.contentType = it
        }
        screenInfoRepository.screenEvent.searchTerm?.let { searchTerm ->
            if (previousScreen == AnalyticsPage.SEARCH.value) {
                interactionClickPayload.setSearchTerm(searchTerm)
            }
        }
        analyticsRepository.trackEvent(interactionClickPayload)
    }

    override fun trackBannerClick(backPressedClickEvent: BackPressedClickEvent) {
        // Only when allowed does the back click target the referring path at position 0; without a
        // target, trackNavigation skips trackInteraction entirely.
        val clickEvent = if (backPressedClickEvent.canSetReferringScreen) {
            ClickEvent(element = ElementType2.BACKBUTTON.value, locationPosition = 0, targetScreen = screenInfoRepository.screenEvent.referringPath)
        } else {
            ClickEvent(element = ElementType2.BACKBUTTON.value)
        }
        trackNavigation(clickEvent)
    }
}
