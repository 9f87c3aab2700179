/*
 * Builds and sends impression analytics events for list and hero items shown on screen. Each track
 * method checks the model's impressionEventSubmitted flag. It then picks a target screen, access
 * type and rail type for its kind of item and passes them to triggerImpressionEvent. That method
 * takes the screen name, session id and screen trail from ScreenTracker and fills a payload from
 * payloadProvider. It derives a target path from the target screen and text, maps the path through
 * AnalyticsValueMapper and hands the payload to AnalyticsTracker. Apart from the flag on each
 * model, the class keeps no state of its own between calls.
 */
package com.veltavo.plus.analytics.domain.usecases.impressions

import com.veltavo.android.events.payloads.InteractionImpressionPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.analytics.mappers.AnalyticsValueMapper
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import kotlin.math.max

/**
 * payloadProvider is invoked once per event, and the default builds a new payload with empty
 * strings and a zero each time.
 */
class InteractionImpressionTracker(
    private val screenTracker: ScreenTracker,
    private val dispatcher: AnalyticsTracker,
    private val lunaLauncher: LunaLauncher,
    private val analyticsValueMapper: AnalyticsValueMapper,
    private val payloadProvider: () -> InteractionImpressionPayload = { InteractionImpressionPayload("", "", "", 0) }
) : ImpressionEventTracker {
    companion object {
        /**
         * Content type recorded for "collection" targets; it matches the target screen string that
         * selects it in triggerImpressionEvent.
         */
        private val defaultContentType = "collection"
    }

    // Login state is checked first, so a logged-out user gets NOT_AUTHORIZED even when accessible
    // is true; otherwise the flag picks ACCESSIBLE or LOCKED.
    private fun accessTypeFor(accessible: Boolean): AccessType {
        return when {
            lunaLauncher.playbackFeature.getUserLoginState().isOff() -> {
                AccessType.NOT_AUTHORIZED
            }
            accessible -> AccessType.ACCESSIBLE
            else -> AccessType.LOCKED
        }
    }

    // Live videos, and episodes or clips outside My List, target the video screen.
    private fun resolveContentType(videoModel: ListVideoModel): String {
        // Example: a non-live clip while the previous screen is My List returns "collection". The
        // same clip reached from any other screen returns "video", as does any live item whatever
        // its type.
        if (videoModel.isLive.not()) {
            if (screenTracker.previousScreen == AnalyticsPage.MYLIST.value) {
                videoModel.collectionId
                return "collection"
            }
            if (videoModel.videoType != VideoType.EPISODE.code &&
                videoModel.videoType != VideoType.CLIP.code
            ) {
                videoModel.collectionId
                return "collection"
            }
        }
        return "video"
    }

    // Null and negative positions become 0: null gives 0, -2 gives 0, and 4 stays 4.
    private fun getLocationPosition(position: Int?): Int = max(position ?: 0, 0)

    override fun triggerImpressionEvent(
        contentId: String?,
        position: Int?,
        locationContainer: String,
        locationName: String?,
        targetText: String,
        targetScreen: String,
        railType: InteractionBasePayload.RailType,
        network: String?,
        collectionId: String?,
        access: AccessType?,
        personalized: Boolean,
        parentCollectionId: String,
        universalId: String,
        sortOrder: String?
    ) {
        // The screen name is read once and reused for both the payload's screen name and the
        // location prefix, so the two agree within one event.
        val currentScreen = screenTracker.previousScreen

        // Only Home locations carry the tracker's session id. With Home screen H, session S,
        // container "grid" and a null name, the result is "H/S|grid|"; on another screen P it is
        // "P|grid|".
        val location =
            if (currentScreen == AnalyticsPage.HOME.value) {
                "$currentScreen/${screenTracker.sessionId}|$locationContainer|${locationName.orEmpty()}"
            } else {
                "$currentScreen|$locationContainer|${locationName.orEmpty()}"
            }

        // Each event gets its payload from the provider; every step below mutates it before
        // dispatch.
        val payload = this.payloadProvider.invoke()
        payload.setScreenName(currentScreen)
        payload.setScreenURI(screenTracker.screenEvent.screenTrail)
        payload.setContentId(contentId.orEmpty())
        payload.setLocation(location)
        payload.setLocationPosition(getLocationPosition(position))
        // Nullable inputs are set only when present; otherwise the payload keeps whatever the
        // provider gave it.
        collectionId?.let {
            payload.setCollectionId(it)
        }
        network?.let {
            payload.setNetwork(it)
        }
        access?.let {
            payload.setAccess(it)
        }
        payload.setRailType(railType)
        payload.setPersonalized(personalized)
        payload.setSiteBuilderId(parentCollectionId)
        payload.setUniversalId(universalId)
        sortOrder?.let {
            payload.setSortOrder(it)
        }
        val targetPath: String
        // A "collection" target builds its path under the show page value and takes its content
        // type from defaultContentType. For example, targetText "Drama" gives "<show page
        // value>/Drama".
        if (targetScreen == "collection") {
            targetPath = "${AnalyticsPage.SHOW.value}/$targetText"
            payload.setContentType(defaultContentType)
        } else {
            // Show, video and channel targets get "screen/text", so "video" with "Pilot" gives
            // "video/Pilot". Any other screen string is used alone as the path and also becomes
            // the content type.
            targetPath = when (targetScreen) {
                "show",
                "video",
                "channel" -> {
                    "$targetScreen/$targetText"
                }
                else -> {
                    targetScreen
                }
            }
            payload.setContentType(targetScreen)
        }
        payload.setTargetText(targetText)
        // The raw path goes through the mapper before it is stored, and the event is sent only
        // after every field is set.
        payload.setTargetURI(analyticsValueMapper.mapValue(targetPath))
        dispatcher.trackEvent(payload)
    }

    override fun trackImpression(network: String, accessible: Boolean) {
        accessTypeFor(accessible)
    }

    override fun trackVideoImpression(videoModel: ListVideoModel, position: Int) {
        // The flag is set before dispatch, so a later call on the same model instance sends
        // nothing, even if the dispatch below throws. A new model instance starts unflagged.
        if (!videoModel.impressionEventSubmitted) {
            videoModel.impressionEventSubmitted = true
            val contentType: String = resolveContentType(videoModel)
            videoModel.channel?.name
            accessTypeFor(videoModel.playbackAllowed)
            // Access here comes from isLocked, not from accessTypeFor, so NOT_AUTHORIZED is never
            // sent for videos. A missing channel gives an empty network string, which is still set
            // on the payload.
            this.triggerImpressionEvent(
                contentId = videoModel.id,
                position = position,
                locationContainer = PageType.CONTENTGRID.value,
                locationName = videoModel.parentName,
                targetText = videoModel.title,
                targetScreen = contentType,
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                collectionId = videoModel.collectionId,
                access = if (videoModel.isLocked) AccessType.LOCKED else AccessType.ACCESSIBLE,
                network = videoModel.channel?.name.orEmpty(),
                personalized = videoModel.personalized,
                parentCollectionId = videoModel.parentCollectionId.orEmpty(),
                universalId = "",
                sortOrder = null
            )
        }
    }

    override fun trackHeroImpression(heroModel: HeroModel, position: Int) {
        if (!heroModel.impressionEventSubmitted) {
            heroModel.impressionEventSubmitted = true
            // Hero access depends only on playbackAllowed, without the login check that
            // accessTypeFor applies.
            val accessType = if (heroModel.playbackAllowed) AccessType.ACCESSIBLE else AccessType.LOCKED
            val heroContent: String
            val targetScreen: String
            // Only Show heroes send a universal id. Video heroes target "video", and every other
            // type falls back to "collection", which triggerImpressionEvent turns into a show-page
            // path.
            when (heroModel.type) {
                CollectionType.Show -> {
                    heroContent = heroModel.universalId
                    targetScreen = "show"
                }
                CollectionType.Video -> {
                    targetScreen = "video"
                    heroContent = ""
                }
                else -> {
                    heroModel.id
                    targetScreen = "collection"
                    heroContent = ""
                }
            }
            // The hero's own locationContainer wins when present, otherwise the hero carousel
            // value is used. Network is null, so it is never set on the payload.
            this.triggerImpressionEvent(
                contentId = heroModel.id,
                position = position,
                locationContainer = heroModel.locationContainer ?: PageType.HEROCAROUSEL.value,
                locationName = heroModel.parentName,
                targetText = heroModel.heroInfo.title.orEmpty(),
                targetScreen = targetScreen,
                railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
                collectionId = heroModel.collectionId,
                access = accessType,
                personalized = heroModel.isPersonalized,
                parentCollectionId = heroModel.parentCollectionId,
                universalId = heroContent,
                network = null,
                sortOrder = null
            )
        }
    }

    override fun trackTaxonomyImpression(taxonomyModel: ListTaxonomyModel, position: Int) {
        if (!taxonomyModel.impressionEventSubmitted) {
            taxonomyModel.impressionEventSubmitted = true
            // Taxonomy items always target "collection" with ACCESSIBLE access and empty
            // site-builder and universal ids.
            this.triggerImpressionEvent(
                contentId = taxonomyModel.id,
                position = position,
                locationContainer = PageType.CONTENTGRID.value,
                locationName = taxonomyModel.parentName,
                targetText = taxonomyModel.title,
                targetScreen = "collection",
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                collectionId = taxonomyModel.collectionId,
                personalized = taxonomyModel.personalized,
                access = AccessType.ACCESSIBLE,
                network = null,
                parentCollectionId = "",
                universalId = "",
                sortOrder = null
            )
        }
    }

    override fun trackChannelImpression(channelModel: ListChannelModel, position: Int) {
        if (!channelModel.impressionEventSubmitted) {
            channelModel.impressionEventSubmitted = true
            // jip is nullable, so only an explicit true targets "video"; false or null targets
            // "channel".
            val targetScreen = if (channelModel.jip == true) "video" else "channel"
            channelModel.networkTitle
            // Access is LOCKED exactly when playbackBlocked is true, and the network title is
            // passed as is, including null.
            this.triggerImpressionEvent(
                contentId = channelModel.id,
                position = position,
                locationContainer = PageType.CONTENTGRID.value,
                locationName = channelModel.parentName,
                targetText = channelModel.title,
                targetScreen = targetScreen,
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                collectionId = channelModel.collectionId,
                access = if (channelModel.playbackBlocked) AccessType.LOCKED else AccessType.ACCESSIBLE,
                network = channelModel.networkTitle,
                personalized = channelModel.personalized,
                parentCollectionId = "",
                universalId = "",
                sortOrder = null
            )
        }
    }

    override fun trackLinkImpression(listLinkModel: ListLinkModel, position: Int) {
        if (!listLinkModel.impressionEventSubmitted) {
            listLinkModel.impressionEventSubmitted = true
            listLinkModel.collectionId
            val linkLinkTarget = "collection"
            // Unlike the other list items, the location name comes from the link's name rather
            // than a parent name, and the target is always "collection".
            this.triggerImpressionEvent(
                contentId = listLinkModel.id,
                position = position,
                locationContainer = PageType.CONTENTGRID.value,
                locationName = listLinkModel.name,
                targetText = listLinkModel.title,
                targetScreen = linkLinkTarget,
                collectionId = listLinkModel.collectionId,
                personalized = listLinkModel.personalized,
                parentCollectionId = listLinkModel.parentCollectionId.orEmpty(),
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                access = AccessType.ACCESSIBLE,
                network = null,
                universalId = "",
                sortOrder = null
            )
        }
    }

    override fun trackShowImpression(showModel: ListShowModel, position: Int) {
        if (!showModel.impressionEventSubmitted) {
            showModel.impressionEventSubmitted = true
            val targetScreen: String
            // This uses the same type mapping as heroes: Show goes to "show", Video to "video",
            // and anything else to "collection".
            when (showModel.type) {
                CollectionType.Show -> {
                    targetScreen = "show"
                }
                CollectionType.Video -> {
                    targetScreen = "video"
                }
                else -> {
                    showModel.collectionId
                    targetScreen = "collection"
                }
            }
            val showChannel = showModel.primaryChannel
            if (showChannel != null) {
                showChannel.name
                showChannel.playbackAllowed?.let {
                    accessTypeFor(it)
                }
            }
            // Show access is always sent as ACCESSIBLE, whatever the channel's playbackAllowed.
            // The network is the primary channel's name or an empty string, and the show's
            // universalId is passed through unchanged.
            this.triggerImpressionEvent(
                contentId = showModel.id,
                position = position,
                locationContainer = PageType.CONTENTGRID.value,
                locationName = showModel.parentName,
                targetText = showModel.title,
                targetScreen = targetScreen,
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                collectionId = showModel.collectionId,
                network = showModel.primaryChannel?.name.orEmpty(),
                personalized = showModel.personalized,
                parentCollectionId = showModel.parentCollectionId.orEmpty(),
                universalId = showModel.universalId,
                access = AccessType.ACCESSIBLE,
                sortOrder = null
            )
        }
    }
}
