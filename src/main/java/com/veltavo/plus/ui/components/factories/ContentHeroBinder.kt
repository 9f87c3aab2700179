/*
 * Binds the first item of a component renderer to an item-detail hero view and fills only the
 * parts whose fields that item carries. A show fills titles and event data, an image fills a
 * credit image, a channel fills either a player model or a detail banner depending on the template
 * id, and a taxonomy node fills a list tile. When a show or a hero-style channel is bound, a
 * top-margin change is posted to the page's RecyclerView, which is looked up lazily in the
 * activity's root view. A renderer with no items collapses the row to zero height.
 */
package com.veltavo.plus.ui.components.factories

import android.app.Activity
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.plus.ui.components.factories.player.PlayerStyle
import com.veltavo.plus.ui.components.mappers.componentMapper
import com.veltavo.plus.ui.components.mappers.creditMapper
import com.veltavo.plus.ui.components.mappers.eventMapper
import com.veltavo.plus.ui.components.mappers.listTileMapper
import com.veltavo.plus.ui.components.mappers.toPlayerHeroModel
import com.veltavo.plus.ui.components.models.ItemDetailHeroModel
import com.veltavo.plus.ui.components.utils.EventsLocationData
import com.veltavo.plus.ui.components.utils.loadImage
import com.veltavo.plus.ui.components.views.component.hero.ItemDetailHeroComponentView

internal class ContentHeroBinder(
    private val context: Context,
    private val contentHeroWidget: ItemDetailHeroComponentView,
    private val templateId: String
) : ComponentViewHolder(contentHeroWidget) {
    /**
     * Resolved once, on first use. It is null when the context is not an Activity or the root view
     * has no pageRecycler, and then no margin update is scheduled.
     */
    private val pageRecycler: Lazy<RecyclerView?> = lazy {
        (context as? Activity)?.findRootView()?.findViewById(R.id.pageRecycler)
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        // The cast yields null for any other view type, so bindContent runs only for an
        // ItemDetailHeroComponentView, while the height changes below run either way.
        when (itemView) {
            is ItemDetailHeroComponentView -> itemView as ItemDetailHeroComponentView
            else -> null
        }.apply {
            if (componentRenderer.items.isNotEmpty()) {
                this?.let { bindContent(it, componentRenderer) }
                // Height is written only when layout params already exist, and an empty item list
                // sets it to 0 so the row takes no space.
                itemView.layoutParams?.height =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.empty_view_height)
            } else {
                itemView.layoutParams?.height = 0
            }
        }
    }

    private fun applyRecyclerMargin(pageRecycler: RecyclerView, context: Context) {
        // The cast expects the recycler's layout params to be ConstraintLayout params, and only
        // the top margin is replaced while the left, right and bottom margins are kept.
        val layoutParams = pageRecycler.layoutParams as ConstraintLayout.LayoutParams
        val marginTop = context.resources.getDimension(R.dimen.recyclerview_top_margin_expand).toInt()
        layoutParams.setMargins(
            layoutParams.leftMargin,
            marginTop,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        // Assigning the params back is what makes the view lay out again with the new margin.
        pageRecycler.layoutParams = layoutParams
    }

    /**
     * Binds the item's details to the hero view.
     *
     * @param item the item to bind
     */

    private fun bindDetails(heroView: ItemDetailHeroComponentView, item: CollectionItem) {
        // When componentMapper returns null, the banner is left as it was.
        componentMapper(item)?.let {
            heroView.bindHeroBannerModel(it)
        }
    }

    private fun bindContent(
        heroView: ItemDetailHeroComponentView,
        componentRenderer: ComponentRenderer
    ) {
        // Only the first item is used, and the blocks below are independent, so an item that has
        // both a show and a channel gets both bound.
        componentRenderer.items.firstOrNull()?.let { item ->
            item.show?.let {
                bindTitle(
                    heroView,
                    item,
                    EventsLocationData(componentRenderer.parentComponent.componentId, componentRenderer.parentComponent.sectionId)
                )
                // Posted only after the titles are bound, so the recycler shifts only when there
                // is a show hero to make room for.
                scheduleMarginUpdate(heroView.context)
            }

            item.image?.let { bindImage(componentRenderer, item) }
            item.channel?.let {
                // Only a template id equal to the HERO player style name binds a player model;
                // every other template id falls back to the detail banner.
                if (templateId == PlayerStyle.HERO.styleName) {
                    bindPlayButton(heroView, item)
                    scheduleMarginUpdate(heroView.context)
                } else {
                    bindDetails(heroView, item)
                }
            }
            item.taxonomyNode?.let {
                bindAction(heroView, item, componentRenderer)
            }
        }
    }

    private fun bindImage(componentRenderer: ComponentRenderer, item: CollectionItem) {
        // A null result from creditMapper leaves the current image in place.
        creditMapper(componentRenderer, item, true)?.let {
            contentHeroWidget.bindImage(it)
        }
    }

    private fun bindPlayButton(heroView: ItemDetailHeroComponentView, item: CollectionItem) {
        item.toPlayerHeroModel()?.let(heroView::bindCarouselModel)
    }

    private fun bindTitle(heroView: ItemDetailHeroComponentView, item: CollectionItem, locationData: EventsLocationData?) {
        // A null locationData or a null mapping skips both bindTitles and bindData.
        locationData?.let { eventMapper(item, it) }?.let {
            bindTitles(heroView, it)
            heroView.bindData(it)
        }
    }

    private fun bindAction(
        heroView: ItemDetailHeroComponentView,
        item: CollectionItem,
        componentRenderer: ComponentRenderer
    ) {
        // Position 0 is passed because only a single item is ever bound here.
        listTileMapper(item, componentRenderer, 0).let {
            heroView.bindListItem(it)
        }
    }

    private fun bindTitles(heroView: ItemDetailHeroComponentView, heroModel: ItemDetailHeroModel) {
        // The secondary image is requested twice, at two widths taken from dimension resources,
        // and both load callbacks do nothing.
        loadImage(
            heroView.context,
            heroModel.secondaryImageUrl,
            onImageLoad = {},
            width = heroView.resources.getDimensionPixelSize(R.dimen.min_width_title)
        )

        loadImage(
            heroView.context,
            heroModel.secondaryImageUrl,
            onImageLoad = {},
            width = heroView.resources.getDimensionPixelSize(R.dimen.width_show_logo)
        )
    }

    /**
     * Posts [applyRecyclerMargin] to the page recycler instead of calling it directly.
     */
    private fun scheduleMarginUpdate(context: Context) {
        // Posting runs the margin change on the recycler's message queue after the current bind
        // returns, instead of editing layout params in the middle of binding.
        getPageRecycler()?.let { recycler ->
            recycler.post { applyRecyclerMargin(recycler, context) }
        }
    }

    private fun getPageRecycler(): RecyclerView? =
        pageRecycler.value
}
