/*
 * Forwards browse-screen interactions to the shared CompositeAnalyticsTracker. Choosing a tab sets
 * the page name. Tapping an item sends a browse event with its positions. Tapping a network sends
 * a PageSelectedEvent whose target screen joins the home page value and the item's taxonomy node
 * name.
 */
package com.veltavo.plus.ui.components.viewmodels

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.PageSelectedEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.extensions.toHyphenatedLowercase

class BrowseAnalyticsTracker(private val analyticsService: CompositeAnalyticsTracker) {
    fun trackTabSelected(tabName: String) {
        analyticsService.setPageName(tabName.toHyphenatedLowercase())
    }

    fun trackBrowseItem(position: Long, collectionPosition: Long, contentId: String = "") {
        analyticsService.trackBrowseEvent(position, collectionPosition, contentId, "", "")
    }

    fun trackNetworkSelected(item: CollectionItem, position: Int) {
        // If the taxonomy node or its name is null, the string template writes the text null after
        // the slash.
        val pageName = "${AnalyticsPage.HOME.value}/${item.taxonomyNode?.name?.toHyphenatedLowercase()}"
        analyticsService.trackSearch(
            PageSelectedEvent(
                element = ElementType2.SELECTNETWORK,
                locationPosition = position,
                locationContainer = PageType.TABBEDPAGE.value,
                targetScreen = pageName,
                linkText = item.name.orEmpty(),
                name = analyticsService.getScreenLocation(),
            ),
        )
    }
}
