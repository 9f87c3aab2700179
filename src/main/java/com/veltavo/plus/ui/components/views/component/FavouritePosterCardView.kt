/*
 * Builds a poster card in either a home or a standard layout and fills its image, title, brand
 * logo and badge from a list item. createChildView picks the layout and stores the binding. bind,
 * showCardContainer and animationViews all work out the layout from that binding's type, so
 * createChildView must run before any of them. bind lets the base class bind first, fills the
 * fields specific to the layout, then loads the shared rounded image.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.plus.databinding.CardImageBinding
import com.veltavo.plus.databinding.ItemPosterBinding
import com.veltavo.plus.databinding.ItemPosterHomeBinding
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.plus.ui.components.utils.loadImageWithDescription
import com.veltavo.plus.ui.components.utils.loadRoundedImage

/**
 * Adds no state of its own and passes every constructor argument to BaseComponentView unchanged.
 */
class FavouritePosterCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onItemClicked: ((String, Int, Boolean, Boolean) -> Unit)? = null,
    isFixedSize: ((Boolean) -> Unit)? = null,
    pageRequestListener: PageRequestListener? = null,
    lifecycleOwner: LifecycleOwner,
    showIndex: Boolean = false,
    hasChannelName: Boolean,
    isWhiteIconCard: Boolean,
    itemFavouritePresenter: FavoritePresenter = FavoritePresenter(),
    viewModelStoreOwner: ViewModelStoreOwner,
    favoriteToastController: MyListActionController,
    dispatcherProvider: CoroutineDispatchers,
    isRemovableMapper: IsRemovableMapper,
    isTipQualifyingMapper: IsValidTemplateMapper,
) : BaseComponentView(
    context,
    attrs,
    defStyleAttr,
    onItemClicked,
    isFixedSize,
    pageRequestListener,
    lifecycleOwner,
    showIndex,
    hasChannelName,
    isWhiteIconCard,
    itemFavouritePresenter,
    viewModelStoreOwner,
    favoriteToastController,
    dispatcherProvider,
    isRemovableMapper,
    isTipQualifyingMapper,
) {

    /**
     * Used only for the home layout. A null binding skips all view updates.
     */
    fun bindBadge(item: ListShowModel?, onAirViewBinding: ItemPosterHomeBinding?) {
        val firstBadgeName = getFirstItemName(item)
        onAirViewBinding?.apply {
            badgeLabel.text = firstBadgeName
            badgeLabel.contentDescription = firstBadgeName
            // The label is hidden when there is no badge name, so an empty pill is never shown.
            badgeLabel.visibility = if (firstBadgeName.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun bindCardContent(
        item: ListChannelItem,
        errorViewBinding: ItemPosterBinding?
    ) {
        // Only show models carry a logo and badges. For other items the block is skipped, but the
        // title below is still set.
        val showModel = item as? ListShowModel
        showModel?.let { model ->
            val firstBadgeName = getFirstItemName(model)
            errorViewBinding?.apply {
                imageBrandLogo.loadImageWithDescription(
                    imageUrl = model.networkLogo,
                    description = model.primaryChannel?.name.orEmpty()
                )
                // The logo gets the channel name as its description. An item with no primary
                // channel gets an empty description.
                imageBrandLogo.contentDescription = model.primaryChannel?.name.orEmpty()
                this.badgeLabel.text = firstBadgeName
                this.badgeLabel.contentDescription = firstBadgeName
                badgeLabel.visibility = if (firstBadgeName.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Runs outside the show-model block, so every item type in the standard layout gets its
        // title.
        errorViewBinding?.textTitle?.text = item.title
    }

    /**
     * A null item, null or empty badges, or a null name on the first badge all give "". For badges
     * [null-name, "New"] the result is "" because only the first entry is read.
     */
    fun getFirstItemName(item: ListShowModel?): String = item?.badges?.firstOrNull()?.name.orEmpty()

    /**
     * The home layout yields an empty list, so it has no views to animate.
     */
    override val animationViews: List<View> get() = (binding as? ItemPosterBinding)?.let {
        listOf(
            it.textTitle,
            it.imageBrandLogo
        )
    } ?: listOf()

    /**
     * The cast matches the layout check, so the container comes from whichever binding was
     * inflated.
     */
    override val showCardContainer: View? get() = if (isHomeLayout()) (binding as? ItemPosterHomeBinding)?.showCardContainer else (binding as? ItemPosterBinding)?.showCardContainer

    override fun createChildView(isHomeLayout: Boolean, style: String?): View {
        binding = if (isHomeLayout) {
            ItemPosterHomeBinding.inflate(LayoutInflater.from(context), this, false)
        } else {
            ItemPosterBinding.inflate(LayoutInflater.from(context), this, false)
        }

        // Both layouts must contain the views that CardImageBinding binds to, because the same
        // root is bound for either choice.
        roundedImage = CardImageBinding.bind(binding.root)
        return binding.root
    }

    override fun bind(model: ListChannelItem) {
        super.bind(model)

        val showModel = model as? ListShowModel
        // The home layout gets a description built from the title and channel name, and its badge
        // is bound as a side effect. The standard layout binds its own content and passes an empty
        // description.
        val contentDescriptionImage = if (isHomeLayout()) {
            context.getString(
                R.string.accessibility_poster_card,
                showModel?.title.orEmpty(),
                showModel?.primaryChannel?.name.orEmpty()
            ).also {
                bindBadge(
                    showModel,
                    binding as? ItemPosterHomeBinding
                )
            }
        } else {
            bindCardContent(model, binding as? ItemPosterBinding)
            ""
        }
        // Runs for both layouts after the branch, so the image always loads whichever layout was
        // bound.
        roundedImage.cardImage.loadRoundedImage(model.image, contentDescriptionImage)

    }

    /**
     * The layout is worked out from the binding type each time it is needed, not stored in a flag.
     */
    private fun isHomeLayout() = binding is ItemPosterHomeBinding

}
