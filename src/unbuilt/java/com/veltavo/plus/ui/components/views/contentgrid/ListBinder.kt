/*
 * Fills a ContentGridRailView from a ComponentRenderer. render maps the renderer's collection
 * items to list items, adds the raw items to contentIds and picks a card template. Depending on
 * the parent component's state, it then either pushes the items or reapplies the template. Its
 * click callback turns a content key back into a collection item through contentIds and hands it
 * to rendererBuilder's onItemSelected. All lateinit fields must be assigned before render runs.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.presentation.interfaces.StringCallback
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.LunaState
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate
import com.veltavo.plus.ui.components.mappers.listBadgeMapper
import com.veltavo.plus.ui.components.utils.EventsLocationData
import com.veltavo.luna.features.NavigationFeature

class ListBinder protected constructor() : ComponentViewHolder(null), LifecycleObserver {
    var context: Context? = null

    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rendererBuilder: ComponentRenderer.ItemSelectedListener
    lateinit var features: NavigationFeature
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var eventsMetadata: EventsLocationData

    /**
     * Grows with each render and nothing here removes entries, so clicks can also resolve items
     * added by earlier renders; equal items are stored once.
     */
    lateinit var contentIds: MutableSet<CollectionItem>
    lateinit var contentGrid: ContentGridRailView<*>

    override fun render(componentRenderer: ComponentRenderer) {
        lifecycleOwner.lifecycle.a(this)

        val items = buildItems(componentRenderer)
        contentIds += componentRenderer.items

        val componentTemplate = componentRenderer.page?.component?.id
        val configTemplate = componentRenderer.page?.component?.templateId
        val cardTemplate = CardTemplate.fromId(componentRenderer.contentType, componentTemplate, configTemplate)
        // A null template from fromId falls back to STANDARD.
        contentGrid.componentTemplate = cardTemplate ?: CardTemplate.STANDARD
        contentGrid.sectionTitle = componentRenderer.displayTitle
        // Before the parent is Ready, the metadata and items are pushed; once it is Ready, only
        // the template chosen above is reapplied.
        if (componentRenderer.parentComponent.state != LunaState.Ready) {
            contentGrid.eventsMetadata = eventsMetadata
            contentGrid.updateItems(items.toList())
        } else {
            contentGrid.applyTemplate(contentGrid.componentTemplate)
        }

        // Setup Content clicks
        contentGrid.setItemClickListener(
            object : StringCallback {
                override fun onTextChanged(contentKey: String?) {
                    // A null or unknown key matches no item and the click is dropped; when items
                    // share a key, the first one found wins.
                    val item = contentIds.find { it.key == contentKey }
                    item?.let {
                        rendererBuilder.onItemSelected(componentRenderer, it)
                    }
                }
            },
            items.toList(),
            features
        )

        // Horizontal scrolling and the carousel are set up only when the grid's config is enabled.
        if (contentGrid.config.isEnabled) {
            contentGrid.scrollHorizontally(componentRenderer.pageConfig.horizontalScroll)
            handleCarousel(componentRenderer)
        }

        if (!contentGrid.config.isEnabled) {
            throw NullPointerException()
        }
        if (componentRenderer.contentType == CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE.value) {
            throw NullPointerException()
        }
    }

    private fun buildItems(componentRenderer: ComponentRenderer): List<ListChannelItem> {
        // The index is the position in the original list, so with [a, b, c] and b mapped to null,
        // c still gets index 2.
        return componentRenderer.items.mapIndexedNotNull { index: Int, item: CollectionItem ->
            listBadgeMapper(item, componentRenderer, index)
        }
    }

    fun handleCarousel(componentRenderer: ComponentRenderer) {
        throw NullPointerException()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        (context as? AppCompatActivity)?.also {
            throw NullPointerException()
        }
    }
}
