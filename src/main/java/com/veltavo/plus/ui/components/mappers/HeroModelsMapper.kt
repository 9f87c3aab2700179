/*
 * Turns every item of a rendered component into hero models, choosing a builder by the item's
 * resolved kind. Each item gets a button style from the component's content type, location data
 * from its display title and screen name, and an override flag. Items whose builder yields null
 * are dropped by mapNotNull, so the list can be shorter than the component's items.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.heroes.models.HeroButtonStyle
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.ui.components.utils.EventsLocationData
import org.koin.core.context.GlobalContext

object HeroModelsMapper : Function1<ComponentRenderer, List<HeroModel>> {
    override fun invoke(component: ComponentRenderer): List<HeroModel> = component.items
        .mapNotNull { collectionItem: CollectionItem ->
            val heroButtonStyle = HeroButtonStyle.fromId(component.contentType)
            val eventsLocationData = EventsLocationData(
                component.displayTitle,
                component.screenName
            )
            // Any target URL counts as an override.
            val itemOverride = component.targetUrl.isNotEmpty()
            // Inside with, the Show and Link builders receive no item argument, while the other
            // branches pass collectionItem explicitly.
            with(collectionItem) {
                // Show maps to the video builder and Link to the season builder. Taxonomy is the
                // only branch built without the override flag, and Image is the only one that also
                // gets the component.
                when (resolveKind) {
                    is CollectionType.Show -> buildVideoHeroModel(
                        heroButtonStyle,
                        eventsLocationData,
                        itemOverride,
                    )
                    is CollectionType.Video -> GlobalContext.get().get<HeroCardMapper>().toHeroModel(
                        collectionItem,
                        heroButtonStyle,
                        eventsLocationData,
                        itemOverride
                    )
                    is CollectionType.Link -> buildSeasonHeroModel(
                        heroButtonStyle,
                        eventsLocationData,
                        itemOverride,
                    )
                    is CollectionType.Image -> buildTileHeroModel(
                        component,
                        collectionItem,
                        heroButtonStyle,
                        eventsLocationData,
                        itemOverride,
                    )

                    is CollectionType.Channel -> buildPrimaryHeroModel(
                        collectionItem,
                        heroButtonStyle,
                        eventsLocationData,
                        itemOverride,
                    )
                    is CollectionType.Taxonomy -> buildCreditHeroModel(
                        collectionItem,
                        heroButtonStyle,
                        eventsLocationData
                    )
                    else -> logNullError(collectionItem.resolveKind, "HeroModel")
                }
            }
        }
}
