/*
 * Sealed set of page events; the first and second page objects carry no data, while the Luna and
 * price-plan events carry a hero or an optional content item.
 */
package com.veltavo.plus.presentation.events

import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.presentation.heroes.models.HeroItem

sealed class PageEvent {
    object FirstPageEvent : PageEvent()
    object SecondPageEvent : PageEvent()
    data class LaunchLunaPageEvent(val heroItemModel: HeroItem) : PageEvent()
    data class ShowPricePlanEvent(val giAsset: ContentItem? = null) : PageEvent()
}
