/*
 * Reacts to page events for the hero banner. Three event kinds each start the identity proxy
 * activity with a different intent: asset-based price plan, default, or first page. A Luna page
 * launch refreshes the subscription dialog's collection item and rebinds the banner's hero data.
 * Other events do nothing.
 */
package com.veltavo.plus.ui.components.views.component.hero

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.PageModel
import com.veltavo.luna.templateengine.ComponentRendererModel
import com.veltavo.plus.global.identity.ui.GICatProxyActivity
import com.veltavo.plus.presentation.events.PageEvent
import com.veltavo.plus.ui.components.models.HeroItemModel

class PageEventCollector(private val view: ItemDetailHeroBannerView) : kotlinx.coroutines.flow.FlowCollector<PageEvent> {

    override suspend fun emit(value: PageEvent) {
        if (value is PageEvent.ShowPricePlanEvent) {
            view.getContext().startActivity(GICatProxyActivity.Companion.intentForAsset(view.getContext(), value.giAsset))
        } else {
            if (value is PageEvent.SecondPageEvent) {
                view.getContext().startActivity(GICatProxyActivity.Companion.intentForDefault(view.getContext()))
            } else {
                if (value is PageEvent.FirstPageEvent) {
                    view.getContext().startActivity(GICatProxyActivity.Companion.intentForFirstPage(view.getContext()))
                } else {
                    if (value is PageEvent.LaunchLunaPageEvent) {
                        val heroItemModel: HeroItemModel? = ItemDetailHeroBannerView.getHeroDataOf(view)
                        // Without hero data nothing is updated, not even the dialog's collection
                        // item.
                        if (heroItemModel != null) {
                            val template: ComponentRendererModel? = ItemDetailHeroBannerView.getComponentRendererOf(view)
                            // Any missing link among template, page, items or collection makes
                            // collectionItem null, and that null is still passed to the dialog
                            // state.
                            val page: PageModel? = template?.templateData
                            // First item of the page's "hero" collection, if any
                            val heroPageItem: PageItem? = page?.items?.firstOrNull { it.collection?.component?.id == "hero" }
                            // Only the first item of the hero collection is used; an empty
                            // collection gives null.
                            val collectionItem: CollectionItem? = heroPageItem?.collection?.items?.firstOrNull()
                            ItemDetailHeroBannerView.getSubscriptionDialogStateOf(view).setCollectionItem(collectionItem)
                            ItemDetailHeroBannerView.bindHeroData(view, heroItemModel)
                        }
                    }
                }
            }
        }
    }
}
