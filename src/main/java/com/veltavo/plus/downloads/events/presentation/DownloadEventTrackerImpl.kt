/*
 * Adapts the download feature's tracker interface to the app's interaction tracker. Each call
 * packs its eleven arguments into one ClickEvent and passes it to trackNavigation. No state is
 * kept between calls.
 */
package com.veltavo.plus.downloads.events.presentation

import com.veltavo.plus.analytics.domain.usecases.click.InteractionEventTracker
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.downloads.events.presentation.api.DownloadEventTracker

/**
 * Sends the download sheet's clicks as the app's click events: the tracker's arguments are
 * ClickEvent's fields in their order, without the rail type.
 */
internal class DownloadEventTrackerImpl(private val interactionEventTracker: InteractionEventTracker) : DownloadEventTracker {

    /**
     * Nullable arguments pass through as null and nothing is defaulted or checked, so ClickEvent
     * receives exactly what the caller gave.
     */
    override fun triggerClickEvent(
        element: String,
        contentId: String?,
        universalId: String,
        parentCollectionId: String?,
        locationPosition: Int,
        locationContainer: String,
        contentType: String?,
        targetScreen: String?,
        linkText: String,
        name: String?,
        isPersonalized: Boolean
    ) {
        // A new event is built on each call, and named arguments keep each value on its matching
        // field even though the two lists share their order.
        interactionEventTracker.trackNavigation(
            ClickEvent(
                element = element,
                contentId = contentId,
                universalId = universalId,
                parentCollectionId = parentCollectionId,
                locationPosition = locationPosition,
                locationContainer = locationContainer,
                contentType = contentType,
                targetScreen = targetScreen,
                linkText = linkText,
                name = name,
                isPersonalized = isPersonalized
            )
        )
    }
}
