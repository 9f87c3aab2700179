/*
 * Renders a poster tile for a list row: the card image shows the item's image, while a separate
 * metadata overlay holds a cover image, title or logo, description, content rating, network logo,
 * first badge name and UHD badge. createChildView inflates the enlarged-poster layout and binds
 * the card-image and metadata bindings to the same root, so it must run before bind, setTileImage
 * or bindMetadata use them. bind fills both images and the metadata. setTileImage dims the card
 * image, reloads the cover and title, and fades the overlay in, restoring the card image's opacity
 * once the fade ends.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Priority
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.plus.databinding.CardImageBinding
import com.veltavo.plus.databinding.ItemPosterEnlargedBinding
import com.veltavo.plus.databinding.ShowMetadataBinding
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.utils.ViewAnimations
import com.veltavo.plus.ui.components.utils.loadImage
import com.veltavo.plus.common.ui.loadImagePriority
import com.veltavo.plus.ui.components.utils.loadImageWithDescription
import com.veltavo.plus.ui.components.utils.loadRoundedImage
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel
import com.veltavo.discoveryplus.androidtv.R
import org.koin.core.component.inject

/**
 * Most constructor arguments go to BaseComponentView unchanged; onFavoriteAction becomes
 * doOnLongPress, onFocusChange becomes doOnFavorited, showProgressBar becomes isMyListRow and
 * showBadges becomes isLongPressEnabled.
 */
class PosterCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onFavoriteAction: ((id: String, actionIcon: Int, isFavorite: Boolean, isValidTemplate: Boolean) -> Unit)? = null,
    onFocusChange: ((hasFocus: Boolean) -> Unit)? = null,
    pageRequestListener: PageRequestListener? = null,
    lifecycleOwner: LifecycleOwner,
    isFavoriteEnabled: Boolean = false,
    showProgressBar: Boolean,
    showBadges: Boolean,
    itemFavouritePresenter: FavoritePresenter = FavoritePresenter(),
    viewModelStoreOwner: ViewModelStoreOwner,
    favoriteToastController: MyListActionController,
    dispatcherProvider: CoroutineDispatchers,
    isRemovableMapper: IsRemovableMapper,
    isTipQualifyingMapper: IsValidTemplateMapper,
) : BaseComponentView(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    doOnLongPress = onFavoriteAction,
    doOnFavorited = onFocusChange,
    pageRequestListener = pageRequestListener,
    lifecycleOwner = lifecycleOwner,
    isFavoriteEnabled = isFavoriteEnabled,
    isMyListRow = showProgressBar,
    isLongPressEnabled = showBadges,
    itemFavouritePresenter = itemFavouritePresenter,
    viewModelStoreOwner = viewModelStoreOwner,
    favoriteToastController = favoriteToastController,
    dispatcherProvider = dispatcherProvider,
    isRemovableMapper = isRemovableMapper,
    isTipQualifyingMapper = isTipQualifyingMapper
) {

    /**
     * Resolves to null whenever binding is not an ItemPosterEnlargedBinding, so callers must
     * handle a missing container.
     */
    override val showCardContainer: View?
        get() = (binding as? ItemPosterEnlargedBinding)?.showCardContainer

    /**
     * Holds only the badge label when the enlarged binding is present, and an empty list
     * otherwise.
     */
    override val animationViews: List<View>
        get() = (binding as? ItemPosterEnlargedBinding)?.let { dataBinding ->
            listOf(dataBinding.badgeLabel)
        } ?: emptyList()

    /**
     * Assigned only in createChildView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var posterOnFocusBinding: ShowMetadataBinding

    /**
     * Koin resolves the renderer lazily, on the first setUHDBadge call rather than at
     * construction.
     */
    private val uhdBadgeDelegateLazy: kotlin.Lazy<BadgeRenderer> = inject<BadgeRenderer>()

    private val uhdHeroBadgeDelegate
        get() = uhdBadgeDelegateLazy.value

    /**
     * This creates the child view and binds it to the view parent.
     */
    override fun createChildView(
        isSelectable: Boolean,
        tag: String?,
    ): View {
        binding = ItemPosterEnlargedBinding.inflate(LayoutInflater.from(context), this, false)
        // CardImageBinding and ShowMetadataBinding both bind to the one inflated root, so they
        // read views from the same enlarged layout.
        roundedImage = CardImageBinding.bind(binding.root)
        posterOnFocusBinding = ShowMetadataBinding.bind(binding.root)
        return binding.root
    }

    /**
     * This is used to bind the model to the view.
     *
     * @param model the list item to display.
     */
    override fun bind(model: ListChannelItem) {
        super.bind(model)

        // An item that is not a ListShowModel still gets its card image, but its cover falls back
        // to an empty string and bindMetadata does nothing.
        val show = model as? ListShowModel

        roundedImage.cardImage.loadImagePriority(model.image)

        // The cover is requested at IMMEDIATE priority, ahead of normal-priority image requests.
        posterOnFocusBinding.posterCardImage.loadImagePriority(
            show?.coverImage ?: "",
            priority = Priority.IMMEDIATE
        )

        bindMetadata(show)
    }

    fun setTileImage(item: ListChannelItem) {
        val show = item as? ListShowModel

        // This dimming is undone by focusRunnable once the fade-in below completes.
        ViewAnimations.dimToTwentyPercent(roundedImage.cardImage)
        posterOnFocusBinding.posterCardImage.loadRoundedImage(
            imageUrl = show?.coverImage ?: "",
            contentDescription = show?.title ?: "",
            priority = Priority.IMMEDIATE,
        )

        // For a non-show item both title and logo are null, so the logo is hidden and the title
        // shows an empty text.
        setTitleAndLogo(title = show?.title, logo = show?.showTitleLogo)
        // Example: the overlay container starts at alpha 0.1 and fades in over 700 ms, and only
        // then does the card image return to full opacity.
        ViewAnimations.fadeInWithEndAction(
            posterOnFocusBinding.container,
            startAlpha = 0.1f,
            duration = 700L,
            endAction = focusRunnable
        )
    }

    fun bindMetadata(show: ListShowModel?) {
        show?.let {
            // The enlarged container width in pixels is passed to loadImage as the size for the
            // cover, along with an empty callback.
            val width = getResources().getDimensionPixelSize(R.dimen.card_poster_container_enlarged_width)
            loadImage(context, show.coverImage ?: "", {}, width)
            val name: String = getFirstItemName(show)
            (binding as? ItemPosterEnlargedBinding)?.apply {
                badgeLabel.text = name
                // A show with no badges gives an empty name, so the label becomes GONE instead of
                // a visible empty view.
                badgeLabel.visibility = if (badgeLabel.text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            setRatingAndDescription(show)
            // uhdLabelImages is passed as the badge label. The badge is always flagged visible and
            // non-interactive, with no interactive views, so the renderer only works with uhdBadge
            // and its fallback.
            setUHDBadge(show.uhdLabelImages)
        }
    }

    fun setTitleAndLogo(title: String?, logo: String?) {
        // When there is a logo, the logo atom is bound and the title stays hidden unless the load
        // fails, in which case onImageLoadFail shows the text title.
        if (!logo.isNullOrEmpty()) {
            posterOnFocusBinding.imagePosterLogo.bindData(
                ImageAtomModel(
                    logo,
                    title,
                    placeHolder = R.drawable.transparent_background,
                    onImageLoadFail = { posterOnFocusBinding.textTitle.isVisible = true },
                    priority = Priority.NORMAL
                )
            )
        }
        // Logo and title visibility are exclusive. A null or empty logo gives a hidden logo and a
        // visible title, while a non-empty logo gives a visible logo and a hidden title.
        posterOnFocusBinding.imagePosterLogo.isGone = logo.isNullOrEmpty()
        posterOnFocusBinding.textTitle.text = title.orEmpty()
        posterOnFocusBinding.textTitle.isVisible = logo.isNullOrEmpty()
    }

    private fun setRatingAndDescription(show: ListShowModel) {
        with(posterOnFocusBinding) {
            textShowDescription.apply {
                text = show.description
                isVisible = !text.isNullOrEmpty()
            }
            // The rating view receives this card's view model store and lifecycle owners before
            // its model is bound. The model pairs both ratings data versions with the show type
            // and two fixed flags.
            contentRating.setOwners(viewModelStoreOwner, lifecycleOwner)
            contentRating.bindModel(
                ContentRatingModel(
                    Pair(show.ratingsDataV1, show.ratingsDataV2),
                    show.type,
                    true,
                    false,
                )
            )
            // The primary channel's name is the logo's description, or an empty string when there
            // is no primary channel.
            imageBrandLogo.loadImageWithDescription(show.networkLogo, show.primaryChannel?.name.orEmpty())
        }
    }

    private fun setUHDBadge(badgeText: String?) {
        uhdHeroBadgeDelegate.renderBadge(
            UhdBadgeModel(
                badge = posterOnFocusBinding.uhdBadge,
                badgeInteractive = null,
                fallback = posterOnFocusBinding.uhdBadgeFallback,
                fallbackInteractive = null,
                badgeLabel = badgeText,
                isBadgeVisible = true,
                isHeroInteractive = false
            )
        )
    }

    // Restores the card image opacity once the metadata fade-in has finished.
    private val focusRunnable = Runnable {
        roundedImage.cardImage.alpha = 1F
    }

    /**
     * Returns the name of the first badge of the given show.
     *
     * @param show the show whose badges are read
     * @return the first badge name, or an empty string if there is none.
     */
    fun getFirstItemName(show: ListShowModel?): String {
        // Only the first badge is read; a null show, a null list and an empty list all yield "".
        return show?.badges?.firstOrNull()?.name ?: ""
    }

    companion object
}
