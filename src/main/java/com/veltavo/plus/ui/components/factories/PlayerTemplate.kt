/*
 * Describes one renderer for Video and Channel collections that builds an EpisodeRowView wrapped
 * in a PlaylistBinder. The row gets the template's first component and a flag from PageAliasHelper
 * saying whether that component's template data marks a playlist page. Each row also gets an
 * ItemViewBinder, whose bind call goes through dispatchItemClick. That method notifies the click
 * listener and then sends a START_CLICK video player event through an AnalyticsViewModel taken
 * from the fragment or activity that owns the view.
 */
package com.veltavo.plus.ui.components.factories

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.presentation.utils.PageAliasHelper
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.views.EpisodeRowView
import com.veltavo.plus.ui.components.views.ItemBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerTemplate(
    templateId: String
) : ComponentTemplate(
    templateId,
    supportedComponentTypes = listOf(
        CollectionType.Video,
        CollectionType.Channel
    )
), KoinComponent {

    /**
     * Injected lazily through Koin and read only when a view holder is created, to decide the
     * playlist-page flag.
     */
    private val utils: PageAliasHelper by inject()

    private val isInteractive = true

    /**
     * Always true, because isInteractive is a constant.
     */
    override val shouldRefresh: Boolean get() = isInteractive

    override fun createComponents(): List<ComponentRenderer> = listOf(
        PlayerItemData(this)
    )

    class PlayerItemData(
        private val template: PlayerTemplate,
    ) :
        ComponentRenderer(template) {

        // components.first() throws if the template has no components, while the playlist check
        // uses firstOrNull and passes null template data instead.
        override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments): ComponentViewHolder {
            return PlaylistBinder(
                EpisodeRowView(
                    arguments,
                    createViewModelBinder(
                        itemSelectedListener = arguments.itemClickListener,
                        owner = arguments.viewModelStoreOwner
                    ),
                    template.components.first(),
                    template.utils.isPlaylistPage(
                        template.components.firstOrNull()?.templateData
                    )
                )
            )
        }

        class ItemViewBinder(
            private val owner: ViewModelStoreOwner,
            private val itemData: PlayerItemData,
            private val listener: ItemSelectedListener
        ) : ItemBinder<ListVideoModel> {

            /**
             * The owner type is checked when the binder is constructed, so any owner other than a
             * Fragment or ComponentActivity throws IllegalArgumentException right away; the Koin
             * delegate resolves the view model on first access.
             */
            val viewModel: AnalyticsViewModel by when (owner) {
                is Fragment -> owner.viewModel<AnalyticsViewModel>()
                is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
                else -> throw IllegalArgumentException()
            }

            override fun bind(itemModel: ListVideoModel, position: Int) {
                itemData.dispatchItemClick(listener, position, viewModel)
            }
        }

        private fun createViewModelBinder(
            itemSelectedListener: ItemSelectedListener,
            owner: ViewModelStoreOwner
        ): ItemBinder<ListVideoModel> = ItemViewBinder(
            owner,
            this,
            itemSelectedListener
        )

        private fun dispatchItemClick(
            listener: ItemSelectedListener,
            position: Int,
            viewModel: AnalyticsViewModel
        ) {
            // Position must index into items, and the element must be a CollectionItem or the cast
            // throws.
            val item = items[position] as CollectionItem

            listener.onItemSelected(this, item)
            // Only Video items carry a show id; for example, a Channel item reports an empty
            // universalId.
            val showId = when (item.resolveKind) {
                CollectionType.Video -> {
                    item.show?.universalId ?: ""
                }
                else -> ""
            }

            // The element falls back from key to id, and to an empty string when both are null.
            viewModel.triggerVideoPlayerEvent(
                element = item.key ?: item.id ?: "",
                isLive = false,
                type = VideoPlayerPayload.ActionType.START_CLICK,
                universalId = showId
            )
        }
    }
}
