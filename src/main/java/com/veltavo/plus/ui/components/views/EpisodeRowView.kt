/*
 * Shows a horizontal row of episodes on the detail screen. The constructor inflates the playlist
 * layout and wires an EpisodeAdapter to the item binder and the component renderer, then attaches
 * it to the recycler. bindData later hands the adapter its episode list.
 */
package com.veltavo.plus.ui.components.views

import androidx.leanback.widget.HorizontalGridView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.databinding.PlaylistTvBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.setRowPaddingStart
import com.veltavo.plus.ui.components.views.tabbedcontent.detail.EpisodeAdapter

/**
 * View class for displaying a row of episodes to watch in the detail screen.
 */
class EpisodeRowView @JvmOverloads constructor(
    args: ComponentTemplate.ViewArguments,
    itemBinder: ItemBinder<ListVideoModel>,
    val componentRenderer: ComponentRenderer,
    isDarkTheme: Boolean
) : BaseInflatingView<List<ListVideoModel>, PlaylistTvBinding>(args.context) {

    private val episodeAdapter = EpisodeAdapter(args, null, isDarkTheme)

    override val binding: PlaylistTvBinding = PlaylistTvBinding.inflate(inflater, this, true)

    init {
        // The listener and paginator are set before the adapter is attached at the end of init.
        episodeAdapter.listener = itemBinder
        episodeAdapter.paginator = componentRenderer
        // Start padding is applied only when the recycler is a HorizontalGridView, and missing
        // resources give a padding of 0.
        binding.videosRecyclerView.apply {
            (this as? HorizontalGridView)?.setRowPaddingStart(
                this@EpisodeRowView.context.resources
                    ?.getDimensionPixelSize(R.dimen.row_padding_start_detail_episode)
                    ?: 0
            )
        }
        binding.videosRecyclerView.adapter = episodeAdapter
    }

    override fun bindData(data: List<ListVideoModel>) {
        // Each call replaces the adapter's item list with the given list.
        episodeAdapter.itemsList = data
    }
}
