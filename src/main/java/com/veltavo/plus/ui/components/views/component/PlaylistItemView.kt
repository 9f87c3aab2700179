/*
 * Shows a playlist entry as a card, choosing at construction between a compact home-row layout and
 * a full card layout. Whichever binding is inflated, its root is also bound as an image card, so
 * both layouts must contain the card image views. The bind method fills the image and
 * accessibility description for either layout, and the title only for the full one. The
 * initViewModel method separately resolves an analytics view model for a fragment or activity
 * owner.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.veltavo.plus.databinding.CardImageBinding
import com.veltavo.plus.databinding.PlaylistHomeItemBinding
import com.veltavo.plus.databinding.PlaylistCardBinding as PlaylistItemBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.utils.loadRoundedImage
import com.veltavo.plus.ui.components.views.ViewHostBase
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaylistItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val compact: Boolean = false
) :
    ViewHostBase<ListChannelItem>(context, attrs, defStyleAttr, compact) {
    /**
     * Holds whichever of the two layouts was inflated; bind casts it back to the full card type to
     * reach the title.
     */
    lateinit var viewBinding: ViewBinding

    // viewBinding is set by createChildView while the base constructor runs
    private val cardBinding: CardImageBinding =
        CardImageBinding.bind(viewBinding.root)

    override fun createChildView(compact: Boolean, socialProofText: String?): View {
        viewBinding = if (compact) {
            PlaylistHomeItemBinding.inflate(LayoutInflater.from(context), this, false)
        } else {
            PlaylistItemBinding.inflate(LayoutInflater.from(context), this, false)
        }
        return viewBinding.root
    }

    override fun bind(model: ListChannelItem) {
        // A ListLinkModel with a non-null tvImage shows tvImage; any other item, or a null
        // tvImage, falls back to image.
        cardBinding.cardImage.loadRoundedImage((model as? ListLinkModel)?.tvImage ?: model.image, model.title)
        cardBinding.cardImageContainer.contentDescription = model.title
        // Compact cards bind only the image and description, without a title.
        if (compact.not()) {
            bindTitle(model, viewBinding as? PlaylistItemBinding)
        }
    }

    private fun bindTitle(model: ListChannelItem, viewBinding: PlaylistItemBinding?) {
        // The null-safe calls make a failed cast in bind a silent no-op.
        viewBinding?.title?.text = model.title
        viewBinding?.playlistCardContainer?.contentDescription = model.title
    }

    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner) {
        when (viewModelStoreOwner) {
            is Fragment -> {
                val vm by viewModelStoreOwner.viewModel<AnalyticsViewModel>()
                // Reading vm forces the lazy Koin delegate, which fetches or creates the view
                // model scoped to this owner; the instance is not kept.
                vm
            }
            is ComponentActivity -> {
                val vm by viewModelStoreOwner.viewModel<AnalyticsViewModel>()
                vm
            }
            else -> {
                // Owners other than a Fragment or ComponentActivity are rejected.
                throw IllegalArgumentException()
            }
        }
    }
}
