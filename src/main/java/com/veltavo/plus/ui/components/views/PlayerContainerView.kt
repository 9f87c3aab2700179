/*
 * Hosts the player screen's layout, inflated straight into this frame, and exposes its error
 * overlay, sports event overlay and video container through getters that read the binding. For the
 * end-card rating, a callback is registered with the video container. When the container passes a
 * view in, the callback finds the play-next rating view, hands it the two owners and binds a video
 * rating model. The owners are lateinit, so they must be assigned before that callback runs.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.databinding.PlayerContainerViewBinding
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.ui.components.models.ContentRatingModel

class PlayerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * lateinit: reading this before it is assigned throws UninitializedPropertyAccessException,
     * which matters inside the rating callback below.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    private lateinit var viewModelStoreOwner: ViewModelStoreOwner

    /**
     * attachToRoot is true, so the layout's views become children of this frame during
     * construction.
     */
    private val binding =
        PlayerContainerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * These getters read the binding on each access and cache nothing.
     */
    private val errorOverlayView: PlayerErrorOverlayView
        get() = binding.errorOverlayView

    private val sportsEventOverlay: PlayerEventDetailOverlayView
        get() = binding.sportsOverlayView

    private val videoContainerView: VideoContainerView
        get() = binding.videoContainerView

    private fun setUpEndCardRating(rating: Pair<RatingsDataV1, RatingsDataV2>?) {
        // The block runs against whatever view the container passes in; the safe call skips views
        // that have no play-next rating slot.
        videoContainerView.registerViewUpdate { view ->
            view.findViewById<ContentRatingView>(R.id.play_next_rating_info)?.let {
                it.setOwners(viewModelStoreOwner, lifecycleOwner)
                // A missing rating pair binds as no ratings; the play-next slot shows the
                // video's rating without descriptors.
                it.bindModel(
                    ContentRatingModel(
                        rating ?: Pair(null, null),
                        CollectionType.Video,
                        true,
                        false
                    )
                )
            }
        }
    }
}
