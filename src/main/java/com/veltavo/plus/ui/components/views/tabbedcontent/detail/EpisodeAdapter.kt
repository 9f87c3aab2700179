/*
 * Supplies the episode rail with holders whose item views are inflated from item_episode and, when
 * they are DetailCardView instances, wired to the lifecycle owner and view model store owner taken
 * from the component's view arguments. Each holder copies the adapter's playlistPage flag when it
 * is created and passes it to the card on every bind, before the card receives its ListVideoModel.
 * The end-reached callback is handed to EpisodeRailAdapter unchanged.
 */
package com.veltavo.plus.ui.components.views.tabbedcontent.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.views.tabbedcontent.EpisodeRailAdapter

class EpisodeAdapter(
    arguments: ComponentTemplate.ViewArguments,
    onEndReachedCallback: (() -> Unit)?,
    var playlistPage: Boolean
) :
    EpisodeRailAdapter<EpisodeAdapter.EpisodeViewHolder>(argument = arguments, onEndReached = onEndReachedCallback) {

    class EpisodeViewHolder(
        view: View,
        context: Context,
        private val lifecycleOwner: LifecycleOwner,
        private val viewModelStoreOwner: ViewModelStoreOwner,
        val playlistPage: Boolean
    ) : EpisodeRailAdapter.EpisodeViewHolder(view) {

        override fun bind(model: ListVideoModel, position: Int) {
            (itemView as? DetailCardView)?.run {
                initViewModel(viewModelStoreOwner)
                this.lifecycleOwner = this@EpisodeViewHolder.lifecycleOwner
                setPlaylistPage(playlistPage = playlistPage)
                // The model is bound last, after the view model, the lifecycle owner and the
                // playlist flag have been set on the card.
                bind(model)
            }
        }
    }

    /**
     * playlistPage is read when a holder is created, so changing it later only affects holders
     * created afterwards.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeAdapter.EpisodeViewHolder = EpisodeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false),
        parent.context,
        argument.lifecycleOwner,
        argument.viewModelStoreOwner,
        playlistPage
    )
}
