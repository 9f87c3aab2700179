/*
 * An abstract show card that turns a long press into a favorite toggle and connects it to a
 * presenter, analytics and toast feedback. bind reads the favorite flag from the model and, when
 * long press is enabled, installs the listener. The long click asks the presenter to toggle the
 * favorite and logs a click. It then calls the host callback either at once or after a card
 * animation. The presenter reports back through trackEvent, onEventTracked or onDismissed, and it
 * is attached and cleared with window attachment. setCollectionItem and setPosition must run
 * before a long press, because the click reads the state they set.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.databinding.CardImageBinding
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapperParam
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.interfaces.PresentationTracker
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.utils.showMessage
import com.veltavo.plus.ui.components.views.ViewHostBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * doOnLongPress receives the show id, the item position, the current favorite flag and the
 * removable flag, in that order, from invokeDoOnLongPress.
 */
@Suppress("TooManyFunctions")
abstract class BaseComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val doOnLongPress: ((String, Int, Boolean, Boolean) -> Unit)? = null,
    val doOnFavorited: ((Boolean) -> Unit)? = null,
    val pageRequestListener: PageRequestListener? = null,
    val lifecycleOwner: LifecycleOwner,
    val isFavoriteEnabled: Boolean,
    val isMyListRow: Boolean,
    private val isLongPressEnabled: Boolean,
    val itemFavouritePresenter: FavoritePresenter,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val favoriteToastController: MyListActionController,
    val dispatcherProvider: CoroutineDispatchers,
    private val isRemovableMapper: IsRemovableMapper,
    private val isTipQualifyingMapper: IsValidTemplateMapper
) : ViewHostBase<ListChannelItem>(context, attrs, defStyleAttr, isFavoriteEnabled, null),
    KoinComponent,
    PresentationTracker {

    /**
     * bind sets this from the model and updateFavoriteState overwrites it with isOn, so it holds
     * the state before a toggle when it is sent to the presenter.
     */
    var favorite: Boolean = false
    /**
     * Only a long click with a non-null item id and collection item sets this, and
     * invokeDoOnLongPress and the favorite analytics in updateFavoriteState skip their work while
     * it is null.
     */
    var showId: String? = null
    lateinit var roundedImage: CardImageBinding
    lateinit var binding: ViewBinding
    var itemPosition: Int = 0
    /**
     * While this is null, long clicks do nothing, and toasts and state updates get an empty id.
     */
    var itemCollectionItem: CollectionItem? = null

    // The view model is scoped to the owning activity or fragment.
    val trackedViewModel: AnalyticsViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * One Animation instance is reused for every favorite animation, so each start replaces its
     * listener.
     */
    val imageAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.resize_and_fade_out) }

    /**
     * These views fade out when the card animation starts.
     */
    abstract val animationViews: List<View>

    /**
     * When this is null, startFavoriteAnimation starts nothing, so the end listener that calls
     * invokeDoOnLongPress does not run.
     */
    abstract val showCardContainer: View?

    fun trackFavoriteClick(position: Int, showTitle: String, universalId: String) {
        // The container is always the content grid page type, whatever screen hosts the card.
        trackedViewModel.triggerClickEvent(
            element = ElementType2.FAVBUTTON.value,
            locationPosition = position,
            locationContainer = PageType.CONTENTGRID.value,
            name = showTitle,
            universalId = universalId
        )
    }

    override fun trackEvent(
        isOn: Boolean,
        isOff: Boolean,
        isNotified: Boolean,
        source: String,
        universalId: String
    ) {
        // The state is updated first, so doOnFavorited receives isOn through favorite.
        updateFavoriteState(isOn, isOff, isNotified, source, universalId)
        doOnFavorited?.invoke(favorite)
    }

    override fun onEventTracked(errorEvent: ErrorEvent) {
        // Any message already on the event is replaced with the generic server error text before
        // it is tracked and shown.
        val errorMessage = context.getString(R.string.server_error_message)
        errorEvent.errorMessage = errorMessage
        trackedViewModel.trackErrorEvent(errorEvent)
        favoriteToastController.showMyListToast(
            context,
            errorMessage,
            itemCollectionItem?.id ?: "",
            lifecycleOwner.lifecycleScope
        )
    }

    override fun onDismissed() {
        context.showMessage(R.string.sign_in_my_list)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        itemFavouritePresenter.setView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemFavouritePresenter.clear()
    }

    override fun bind(model: ListChannelItem) {
        val listShowModel = model as? ListShowModel
        // A model that is not a ListShowModel resets favorite to false and installs a long press
        // with a null item, which then does nothing.
        favorite = listShowModel?.isFavorite ?: false
        if (isLongPressEnabled) {
            startLongPress(listShowModel)
        }
    }

    fun updateFavoriteState(
        isOn: Boolean,
        isOff: Boolean,
        isNotified: Boolean,
        showTitle: String,
        universalId: String
    ) {
        // This is false only for isOn false and isOff true. That case skips the toast and the page
        // request but still updates favorite, the show and analytics.
        if (isOn || !isOff) {
            favoriteToastController.updateMyListState(
                context,
                isOn,
                isOff,
                isNotified,
                itemCollectionItem?.id ?: "",
                lifecycleOwner.lifecycleScope
            )
            // The null argument asks the listener for a page request with no specific target.
            pageRequestListener?.onPageRequest(null)
        }
        favorite = isOn
        // This writes the new flag into the show held by the collection item, so later binds from
        // that item reflect it.
        itemCollectionItem?.apply {
            this.show?.isFavorite = isOn
        }

        val currentShowId = showId
        if (currentShowId != null) {
            val actionType = if (isOn) UserProfilePayloadBase.ActionType.ON else UserProfilePayloadBase.ActionType.OFF
            trackedViewModel.triggerShowFavouriteEvent(actionType, currentShowId, showTitle, universalId)
        }
    }

    fun startLongPress(item: ListShowModel?) {
        // Each call replaces any earlier long-click listener on this view.
        setOnLongClickListener {
            onLongClick(item)
        }
    }

    private fun onLongClick(item: ListShowModel?): Boolean {
        val currentShowId = item?.id
        val currentCollectionItem = itemCollectionItem

        // All three values must be present, otherwise the press is consumed without effect.
        if (item != null && currentShowId != null && currentCollectionItem != null) {
            showId = currentShowId
            // Removability depends on the runtime class name of resolveKind and on whether this
            // card sits in the my-list row.
            val isRemovable = isRemovableMapper.map(
                IsRemovableMapperParam(
                    itemTypeName = currentCollectionItem.resolveKind.javaClass.simpleName,
                    isMyListRow = isMyListRow
                )
            )
            val isTipQualifying = isTipQualifyingMapper.map(item.template)
            // favorite still holds the state before the toggle here, and the presenter is expected
            // to flip it.
            itemFavouritePresenter.updateFavorite(
                isFavorite = favorite,
                id = currentShowId,
                isMyList = isRemovable,
                canToggleFavoriteInPlayback = isTipQualifying,
                source = InteractionType.LongPressInteraction,
                universalId = item.universalId
            )
            trackFavoriteClick(itemPosition, item.title, item.universalId)
            // A card that is not removable calls the host straight away, while a removable one
            // animates first and calls it when the animation ends.
            when {
                !isRemovable -> invokeDoOnLongPress()
                else -> startFavoriteAnimation()
            }
        }
        // Returning true consumes every long press, so no regular click follows it.
        return true
    }

    fun setCollectionItem(collectionItem: CollectionItem) {
        itemCollectionItem = collectionItem
    }

    fun setPosition(itemIndex: Int) {
        itemPosition = itemIndex
    }

    override fun onToggle(isEnabled: Boolean) {
        // The presenter toggles whether the card accepts long presses.
        isLongClickable = isEnabled
    }

    fun invokeDoOnLongPress() {
        val currentShowId = showId
        val currentCollectionItem = itemCollectionItem
        // isRemovable is computed again here rather than passed in, so it uses the current
        // collection item.
        if (doOnLongPress != null && currentShowId != null && currentCollectionItem != null) {
            val isRemovable = isRemovableMapper.map(
                IsRemovableMapperParam(
                    currentCollectionItem.resolveKind.javaClass.simpleName,
                    isMyListRow
                )
            )
            doOnLongPress.invoke(
                currentShowId,
                itemPosition,
                favorite,
                isRemovable
            )
        }
    }

    fun startFavoriteAnimation() {
        imageAnimation.apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                    // The fade-out is loaded fresh on each start, and that one instance is shared
                    // by all animationViews.
                    AnimationUtils.loadAnimation(context, R.anim.mylist_metadata_fade_out).also { fadeOut ->
                        animationViews.forEach {
                            it.startAnimation(fadeOut)
                        }
                    }
                }

                override fun onAnimationEnd(anim: Animation) {
                    // The host callback runs only after the card animation finishes.
                    invokeDoOnLongPress()
                }

                override fun onAnimationRepeat(anim: Animation) {
                    // no-op
                }
            })
        }
        // The animation listener must be set before this start call so that onAnimationStart
        // fires.
        showCardContainer?.startAnimation(imageAnimation)
    }
}
