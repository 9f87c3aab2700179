/*
 * Builds a BrowsePayload from the shared screen event and the repository's screen names, then
 * hands it to the analytics tracker. Every entry point ends in trackBrowseEvent. trackBrowseEnd
 * and trackBrowseItem first move the current screen and then send an event with zero load time.
 * Several screen-event fields are consumed while building a payload, so they apply to one event
 * only.
 */
package com.veltavo.plus.analytics.domain.usecases.browse

import com.veltavo.android.events.payloads.BrowsePayload
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker

class BrowseEventSender(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    private val payloadProvider: () -> BrowsePayload = { BrowsePayload(BrowsePayload.ActionType.VIEW, "", "", 0, 0) }
) : BrowseEventTracker {

    override fun trackBrowseEvent(
        loadTime: Long,
        paintTime: Long,
        contentId: String,
        routeId: String,
        universalId: String
    ) {
        val screenEvent = screenInfoRepository.getScreenEvent()
        val screenName = buildScreenName()
        val referringScreenName = getReferringScreenName()

        val payload = payloadProvider().apply {
            setScreenName(screenName)
            setScreenURI(screenEvent.screenTrail)
            setContentId(contentId)
            setContentLoadTime(loadTime)
            // Paint time is clamped to at least 1, so 0 or a negative value is reported as 1.
            setScreenPaintTime(if (paintTime <= 0) 1 else paintTime)
            setScreenType(screenEvent.screenType)
            setUniversalId(universalId)
            setReferringScreenName(referringScreenName)
            setReferringScreenLocation(screenEvent.referringScreenLocation)
            setReferringScreenURI(screenEvent.fullScreenPath)
            setReferringElement(screenEvent.referringElement)
            setReferringLinkText(screenEvent.referringLinkText)

            // Collection id, source name and position are nulled after use, so a later event does
            // not repeat them unless they are set again.
            screenEvent.collectionId?.let {
                setCollectionId(it)
                screenEvent.collectionId = null
            }
            screenEvent.sourceName?.let {
                setContentType(it)
                screenEvent.sourceName = null
            }
            screenEvent.position?.let {
                setReferringLocationPosition(it.toInt())
                screenEvent.position = null
            }
            // A search term is set only when the referrer is the search screen. It uses the
            // section id, which is then consumed, when the current screen is also search, and ""
            // otherwise.
            if (referringScreenName == AnalyticsPage.SEARCH.value) {
                if (screenName == AnalyticsPage.SEARCH.value) {
                    // update referringSearchTerm
                    if (screenEvent.sectionId.isNullOrEmpty().not()) {
                        setReferringSearchTerm(screenEvent.sectionId ?: "")
                        screenEvent.sectionId = null
                    } else {
                        setReferringSearchTerm("")
                    }
                } else {
                    setReferringSearchTerm("")
                }
            }

            setSiteBuilderId(routeId)
        }
        analyticsRepository.trackEvent(payload)
    }

    override fun trackBrowseEnd() {
        val referringPath = screenInfoRepository.getScreenEvent().referringPath
        // Restores the referring path as the current screen before sending, so the event describes
        // a return to that screen. The two-argument call relies on defaults declared for the
        // remaining parameters.
        screenInfoRepository.setCurrentScreen(referringPath, true)
        trackBrowseEvent(0L, 1L)
    }

    // If the previous screen name starts with the home value, the session id is appended, so a
    // session "abc" gives "<name>/abc". If it starts with the shows value, the user id is appended
    // instead. Empty ids leave the name unchanged.
    private fun buildScreenName(): String {
        var screenName = screenInfoRepository.getPreviousScreen()
        val sessionId = screenInfoRepository.getSessionId()
        val userId = screenInfoRepository.getUserId()

        when {
            screenName.isHomeScreen() && sessionId.isNotEmpty() -> screenName = screenName.joinPath(sessionId)
            screenName.isShowsScreen() && userId.isNotEmpty() -> screenName = screenName.joinPath(userId)
        }

        return screenName
    }

    // Applies the same suffix rules as buildScreenName, but to the referring path.
    private fun getReferringScreenName(): String {
        var referringScreenName = screenInfoRepository.getScreenEvent().referringPath
        val sessionId = screenInfoRepository.getSessionId()
        val userId = screenInfoRepository.getUserId()

        when {
            referringScreenName.isHomeScreen() && sessionId.isNotEmpty() -> {
                referringScreenName = referringScreenName.joinPath(sessionId)
            }
            referringScreenName.isShowsScreen() && userId.isNotEmpty() -> {
                referringScreenName = referringScreenName.joinPath(userId)
            }
        }

        return referringScreenName
    }

    private fun String.joinPath(suffix: String) = "$this/$suffix"

    override fun trackBrowseItem(value: String) {
        // Makes the given value the current screen and reports it at once with zero load time.
        screenInfoRepository.setCurrentScreen(value, true)
        trackBrowseEvent(0L, 1L)
    }

    private fun String.isHomeScreen() = this.startsWith(AnalyticsPage.HOME.value)

    private fun String.isShowsScreen() = this.startsWith(AnalyticsPage.SHOWS.value)
}
