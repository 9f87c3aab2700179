/*
 * Turns page-load analytics events into browse events by mapping each page path to a screen type
 * and reporting it through the injected browse tracker. track only handles PageLoadRequest events.
 * It first checks the request against the last recorded request and screen, and only a new one
 * goes through trackScreenEvent. That step fills the shared screen event, may add a deep-link
 * source parameter to the trail, and then calls sendBrowseEvent.
 */
package com.veltavo.plus.analytics.domain.usecases.browse

import com.veltavo.luna.analytics.AnalyticsEvent
import com.veltavo.luna.analytics.AnalyticsEvent2
import com.veltavo.luna.analytics.AnalyticsListener2
import com.veltavo.luna.analytics.PageLoad
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.plus.analytics.data.AnalyticsSourceProvider
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.analytics.repositories.ScreenTracker

class BrowseAnalyticsTracker(
    private val browseEventUseCase: BrowseEventTracker,
    private val screenInfoRepository: ScreenTracker,
    private val lrapBrowseEventHelper: BrowseDeepLinkHelper,
    private val eventsQueryParams: AnalyticsSourceProvider
) : AnalyticsListener2 {

    /**
     * Companion state is shared by every instance, so duplicate detection spans all trackers
     * rather than one instance.
     */
    companion object {
        private var lastTemplateEvent: PageLoadRequest? = null
        private var lastScreenUri: String? = null
    }

    override fun track(event: AnalyticsEvent, analyticsEvent2: AnalyticsEvent2?) {
        when (analyticsEvent2) {
            is PageLoadRequest -> {
                // On the first event lastTemplateEvent is null, so the comparison differs and the
                // event is always tracked.
                if (isNewScreenEvent(analyticsEvent2)) {
                    trackScreenEvent(analyticsEvent2, event)
                }

                lastTemplateEvent = analyticsEvent2
                // This is read after trackScreenEvent, so it reflects any screen change made there
                // and a repeated load of the same page then compares equal.
                lastScreenUri = screenInfoRepository.getPreviousScreen()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun trackScreenEvent(event: PageLoadRequest, analyticsEvent: AnalyticsEvent) {
        val targetPage = event.targetPage
        val screenEvent = screenInfoRepository.getScreenEvent()
        // Only SHOW templates carry a universal id; every other template reports an empty string.
        val universalId = if (event.pageLoadedHookType == TemplateType.SHOW) {
            event.universalId
        } else {
            ""
        }

        when {
            targetPage.contains("/video/") -> {
                screenEvent.showName = targetPage.substringAfter("/video/")
                screenEvent.screenType = AnalyticsPage.VIDEOPLAYER.value
                screenEvent.sourceName = "video"
                // If the path lacks this segment, substringAfter returns the whole path as the
                // collection id.
                screenEvent.collectionId = targetPage.substringAfter("/${PageType.VIDEO.value}/")
                updateScreenType(AnalyticsPage.VIDEOPLAYER)
                // Only the video and channel branches attach the deep-link source parameter.
                appendLrapQueryParam()
            }
            targetPage.contains("/show/") -> {
                screenEvent.showName = targetPage.substringAfter("/show/")
                updateScreenType(AnalyticsPage.SHOW)
                screenEvent.sourceName = "show"
            }
            targetPage.contains("/playlist/") -> {
                screenEvent.showName = targetPage.substringAfter("/playlist/")
                updateScreenType(AnalyticsPage.PLAYLIST)
                screenEvent.sourceName = "collection"
            }
            targetPage.contains("/channel/") -> {
                screenEvent.showName = targetPage.substringAfter("/channel/")
                updateScreenType(AnalyticsPage.CHANNEL)
                screenEvent.sourceName = "channel"
                appendLrapQueryParam()
            }
            targetPage.contains(AnalyticsPage.HOME.value) -> {
                updateScreenType(AnalyticsPage.HOME)
            }
            targetPage.contains(AnalyticsPage.SHOWS.value) -> {
                updateScreenType(AnalyticsPage.SHOWS)
            }
            targetPage.contains(AnalyticsPage.SPORTS.value) -> {
                updateScreenType(AnalyticsPage.SPORTS)
            }
            targetPage.contains(AnalyticsPage.SEARCH.value) -> {
                updateScreenType(AnalyticsPage.SEARCH)
            }
            targetPage.contains(AnalyticsPage.MYLIST.value) -> {
                updateScreenType(AnalyticsPage.MYLIST)
            }
            // A genre page keeps the HOME type only when the current screen is already home;
            // otherwise it falls to the else branch.
            targetPage.contains("/genre/") && screenEvent.screenType == AnalyticsPage.HOME.value -> {
                updateScreenType(AnalyticsPage.HOME)
            }
            else -> screenInfoRepository.setCurrentScreen(targetPage.replace("/", ""))
        }
        // The Elvis operator covers a null universalId taken from the request.
        sendBrowseEvent(analyticsEvent, universalId ?: "")
    }

    private fun appendLrapQueryParam() {
        // The value is cleared after use, so the trail gets "?<sourceId>=<value>" once per deep
        // link and not on every later screen.
        if (lrapBrowseEventHelper.hasQueryValue()) {
            screenInfoRepository.getScreenEvent()
                .updateScreenTrail("?${eventsQueryParams.getSourceId()}=${lrapBrowseEventHelper.getQueryValue()}")
            lrapBrowseEventHelper.clearQueryValue()
        }
    }

    private fun updateScreenType(currentScreen: AnalyticsPage) {
        screenInfoRepository.setCurrentScreen(currentScreen.value, true)
    }

    /**
     * Returns true when the target page changed, or when the repository's previous screen moved
     * since the last recorded event.
     */
    private fun isNewScreenEvent(event: PageLoadRequest): Boolean {
        return lastTemplateEvent?.targetPage != event.targetPage ||
            screenInfoRepository.getPreviousScreen() != lastScreenUri
    }

    private fun sendBrowseEvent(event: AnalyticsEvent, universalId: String) {
        browseEventUseCase.trackBrowseEvent(
            ((event as? PageLoad)?.properties as? HashMap<String, String>)?.get("loadingTime")?.toLong() ?: 0L,
            1L,
            screenInfoRepository.getScreenEvent().contentId,
            ((event as? PageLoad)?.properties as? HashMap<String, String>)?.get("routeId") ?: "",
            universalId
        )
    }
}
