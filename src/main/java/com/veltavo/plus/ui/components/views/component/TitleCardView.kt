/*
 * Shows a title card with a rounded image and a text title. The layout is inflated and attached to
 * this view during construction, so bindData can be called as soon as the view exists.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.CardImageBinding
import com.veltavo.plus.databinding.ItemPlaylistSecondaryBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.views.BaseInflatingView
import org.koin.androidx.viewmodel.ext.android.viewModel

class TitleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseInflatingView<ListChannelItem, ItemPlaylistSecondaryBinding>(context, attrs, defStyleAttr) {

    override val binding: ItemPlaylistSecondaryBinding = ItemPlaylistSecondaryBinding.inflate(inflater, this, true)
    /**
     * Kotlin runs property initialisers in order of declaration, and this line needs the inflated
     * root from binding, so it must stay below it.
     */
    private var roundedImage: CardImageBinding = CardImageBinding.bind(binding.root)

    override fun bindData(model: ListChannelItem) {
        roundedImage.cardImage.apply {
            // For a link model a non-null tvImage wins. If tvImage is null, or the model is not a
            // link, model.image is used.
            bindData(
                ImageAtomModel(
                    imageUrl = (model as? ListLinkModel)?.tvImage
                        ?: model.image,
                    contentDescription = (model as? ListLinkModel)?.title,
                    cornerRadius = this@TitleCardView.resources.getDimension(R.dimen.cards_corner_radius).toInt()
                )
            )
        }
        binding.title.bindData(TextAtomModel(model.title))
    }

    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner) {
        // Resolving the lazy creates the view model in the owner's store
        val viewModel: AnalyticsViewModel = when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            is Fragment -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }.value
    }
}
