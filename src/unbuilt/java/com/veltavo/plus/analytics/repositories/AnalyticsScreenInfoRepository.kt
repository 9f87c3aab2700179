package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.data.AnalyticsSourceProvider
import com.veltavo.plus.analytics.models.ScreenAnalyticsContext
import com.veltavo.plus.common.extensions.trimToLowercaseSlug
import com.veltavo.plus.data.local.config.ConfigProvider

/**
 * A repository for interacting with back end data about the current screen.
 *
 * @property localConfigDataSource hold information about the screen to help send information
 * @property eventsQueryParams The [AnalyticsSourceProvider] for sending screen information.
 */
public class AnalyticsScreenInfoRepository(
    localConfigDataSource: ConfigProvider,
    eventsQueryParams: AnalyticsSourceProvider
) : ScreenTracker {

    /**
     * A single context is created per repository; every setter below mutates this same instance.
     */
    private var screenInfo: ScreenAnalyticsContext =
        ScreenAnalyticsContext(localConfigDataSource, eventsQueryParams)

    /**
     * A section in the application
     */
    override fun setAppSection(pageName: String) {
        // Setters read screenEvent through its synchronized getter, but the setter calls
        // themselves are not synchronized.
        screenEvent.setHomeSelectedNavigationPageName(pageName)
    }

    /**
     * A section in the site
     */
    override fun setSiteSection(pageName: String) {
        screenEvent.setShowsSelectedNavigationPageName(trimToLowercaseSlug(pageName))
    }

   override fun setContentType(value: String) {
          screenEvent.setReferringElement(value)
    }

   override fun setContentId(contentGuid: String?) {
        screenEvent.setSourceName(contentGuid)
    }

    override fun setContentName(contentName: String?) {
        screenEvent.setLastScreenName(contentName)
    }

    /**
     * @return The previous screen tracked
     */
    public override val previousScreen: String?
        @Synchronized
        get() = screenEvent.screenPath

    override fun setScrollDepth(depth: Int) {
        screenEvent.setItemCount(depth)
    }

    override val screenEvent: ScreenAnalyticsContext
        @Synchronized
        get() = screenInfo

    public override fun setPageTitle(value: String) {
        screenEvent.setPageTitle(value)
    }

    override val currentScreen: String
        get() = screenEvent.mediaType

    override fun setReferrer(startSource: String) {
        screenEvent.setPageType(startSource)
    }

    public override val sessionId: String
        get() = screenEvent.sessionId
    public override val userId: String
        get() = screenEvent.userId

    /**
     * Synchronized so the referring path and the screen path change together and a reader never
     * sees only one of them updated.
     */
    @Synchronized
    public override fun setCurrentScreen(screenName: String, newReferringPath: Boolean) {
        // The old screen path must be copied into the referring path before it is overwritten by
        // the new screen name.
        if (newReferringPath) {
            screenEvent.updateReferringPath(screenEvent.screenPath)
        }
        screenEvent.updateScreenPath(screenName)
        screenEvent.setScreenType(screenName)
    }

    override fun setPreviousScreen(id: String?) {
        screenEvent.setSectionId(id)
    }

    override fun setNavigationSource(navSource: String?) {
        screenEvent.setShowName(navSource)
    }

    public override fun getScreenName(screenName: String): String {
        // Only returns the prefixed name; the stored screen path is not changed.
        return screenEvent.prefixPath(screenName)
    }

    override fun setScreenType(screenLocation: String) {
        screenEvent.setReferringScreenLocation(screenLocation)

    }
}
