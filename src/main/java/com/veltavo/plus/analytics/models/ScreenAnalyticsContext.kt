/*
 * Holds the changeable analytics state for the screen now in view and builds its path strings from
 * screen names. updateScreenPath sets screenPath and then screenTrail, and updateReferringPath
 * sets referringPath and then fullScreenPath. Show, video and channel paths get the current
 * showOrVideoName appended, so that field must be set before these calls or the suffix stays
 * empty. Prefixed paths read the analytics prefix from the config provider when they are built.
 */
package com.veltavo.plus.analytics.models

import com.veltavo.plus.analytics.data.AnalyticsSourceProvider
import com.veltavo.plus.data.local.config.ConfigProvider

/**
 * Class that holds all the information needed about the current screen that is being viewed.
 */
class ScreenAnalyticsContext(
    private val localConfigDataSource: ConfigProvider,
    private val eventsQueryParams: AnalyticsSourceProvider
) {
    var pageType: String = ""
    /**
     * Fields delegated to LowercaseStringDelegate store each assigned value in lowercase and read
     * as an empty string until they are first set.
     */
    var screenType: String by LowercaseStringDelegate()
    var referringScreenLocation: String by LowercaseStringDelegate()
    var referringElement: String by LowercaseStringDelegate()
    var referringLinkText: String by LowercaseStringDelegate()
    var screenPath: String = ""
    var screenTrail: String = ""
    var referringPath: String = ""
    var fullScreenPath: String = ""

    var lastScreenName: String? = null
    var contentId: String by LowercaseStringDelegate()
    var collectionId: String? = null
    var itemCount: Int? = null

    var sourceName: String? = null
    var position: Int? = null

    var showOrVideoName: String by LowercaseStringDelegate()
    var mediaType: String = ""
    var showName: String? = null
    var sectionId: String? = null
    var sessionId: String = ""
    var orientation: Int? = null
    var userId: String = ""
    var attributeValue: String = ""
    var trackingCode: String? = null
    var attributionKeyword: String = ""
    var targetPathSuffix: String = ""
    var contentType: String? = null
    var searchTerm: String? = null

    // Navigation info
    var homeSelectedNavigationPageName: String by LowercaseStringDelegate()
    var showsSelectedNavigationPageName: String by LowercaseStringDelegate()

    fun updateScreenPath(screenName: String) {
        screenPath = screenName.lowercase().withShowSuffix()

        updateScreenTrail(screenName)
    }

    fun updateScreenTrail(screenName: String) {
        // A name that contains the source id is appended as given to the existing trail, with no
        // prefix, lowercasing or suffix. Any other name replaces the trail with its prefixed,
        // suffixed path.
        screenTrail = if (screenName.contains(eventsQueryParams.getSourceId())) {
            screenTrail + screenName
        } else {
            prefixPath(screenName.withShowSuffix())
        }
    }

    fun updateReferringPath(screenName: String) {
        referringPath = screenName.lowercase().withShowSuffix()

        updateFullScreenPath(screenName)
    }

    fun updateFullScreenPath(screenName: String) {
        // Unlike referringPath, this value carries the config prefix, and the name is lowercased
        // only after the suffix is added.
        fullScreenPath = prefixPath(screenName.withShowSuffix())
    }

    /**
     * Function to add the app prefix to the front of a lowercased screen name
     */
    fun prefixPath(screenName: String): String =
        localConfigDataSource.getConfig().getAnalyticsPrefix() + screenName.lowercase()

    /**
     * Appends the show or video name to the string if it is a show, video or channel path
     */
    private fun String.withShowSuffix() = if (this.isContentPath()) {
        "$this/$showOrVideoName"
    } else {
        this
    }

    private fun String.isContentPath() = this.isShowPath() ||
        contains(AnalyticsPage.VIDEO.value) ||
        contains(AnalyticsPage.CHANNEL.value)

    /**
     * True only when the SHOW value appears, the SHOWS value does not, and no occurrence of the
     * SHOW value is followed by a slash.
     */
    private fun String.isShowPath() = this.contains(AnalyticsPage.SHOW.value) &&
        !this.contains(AnalyticsPage.SHOWS.value) &&
        !this.contains("${AnalyticsPage.SHOW.value}/")
}
