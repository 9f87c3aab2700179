/*
 * Keeps the analytics context of the current screen in one ScreenAnalyticsContext built from the
 * config and source providers. Each setter and getter reaches it through getScreenEvent, so all
 * calls share that object. Only setCurrentScreen calls the path updates, handing the current
 * screen path to the referring path before recording the new screen.
 */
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
     * Built once at construction; every method below works on this same instance.
     */
    private var screenInfo: ScreenAnalyticsContext =
        ScreenAnalyticsContext(localConfigDataSource, eventsQueryParams)

    /**
     * A section in the application
     */
    override fun setAppSection(pageName: String) {
        getScreenEvent().homeSelectedNavigationPageName = pageName
    }

    /**
     * A section in the site
     */
    override fun setSiteSection(pageName: String) {
        // Unlike setAppSection, the name is passed through trimToLowercaseSlug before being
        // stored.
        getScreenEvent().showsSelectedNavigationPageName = pageName.trimToLowercaseSlug()
    }

   override fun setContentType(value: String) {
          getScreenEvent().referringElement = value
    }

   override fun setContentId(contentGuid: String?) {
        getScreenEvent().sourceName = contentGuid
    }

    override fun setContentName(contentName: String?) {
        getScreenEvent().lastScreenName = contentName
    }

    /**
     * @return The previous screen tracked
     */
    @Synchronized
    public override fun getPreviousScreen(): String? = getScreenEvent().screenPath

    override fun setScrollDepth(depth: Int) {
        getScreenEvent().itemCount = depth
    }

    /**
     * The lock covers only returning the reference; setters write to the returned object after it
     * is released.
     */
    @Synchronized
    override fun getScreenEvent(): ScreenAnalyticsContext = screenInfo

    public override fun setPageTitle(value: String) {
        getScreenEvent().showOrVideoName = value
    }

    override fun getCurrentScreen(): String = getScreenEvent().mediaType

    override fun setReferrer(startSource: String) {
        getScreenEvent().pageType = startSource
    }

    public override fun getSessionId(): String = getScreenEvent().sessionId
    public override fun getUserId(): String = getScreenEvent().userId

    /**
     * Holds the lock for all three steps; the nested getScreenEvent calls re-enter the same
     * monitor.
     */
    @Synchronized
    public override fun setCurrentScreen(screenName: String, newReferringPath: Boolean) {
        if (newReferringPath) {
            // screenPath is read before updateScreenPath runs, so the referring path gets the
            // value from before this call.
            getScreenEvent().updateReferringPath(getScreenEvent().screenPath)
        }
        getScreenEvent().updateScreenPath(screenName)
        getScreenEvent().screenType = screenName
    }

    override fun setPreviousScreen(id: String?) {
        getScreenEvent().sectionId = id
    }

    override fun setNavigationSource(navSource: String?) {
        getScreenEvent().showName = navSource
    }

    /**
     * Builds a prefixed name from the argument; nothing is stored on the context.
     */
    public override fun getScreenName(screenName: String): String {
        return getScreenEvent().prefixPath(screenName)
    }

    override fun setScreenType(screenLocation: String) {
        getScreenEvent().referringScreenLocation = screenLocation
    }
}
