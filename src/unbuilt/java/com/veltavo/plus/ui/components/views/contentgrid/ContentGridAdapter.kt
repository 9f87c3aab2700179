/*
 * Binds a list of channel items into a RecyclerView grid, picking each cell's layout from the
 * adapter-wide card template and, for some templates, from the item's type. onCreateViewHolder
 * inflates the layout id that getItemViewType returns. Each holder's bind then branches on the
 * class of the inflated view: network circles and card widgets are bound directly, while
 * ComposeView cells get Compose content driven by video-card or hub-card view model state. bind
 * also wires click handling that reports rails clicks and sends feedback. itemsList,
 * itemClickListener and template must be assigned before the adapter is used, since the overrides
 * read them with no defaults.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.z
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.SingletonParcelable
import com.veltavo.luna.presentation.LunaModalActivity2
import com.veltavo.luna.presentation.interfaces.StringCallback
import com.veltavo.newCommons.findActivity
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.events.RailsClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.common.extensions.spacesToHyphens
import com.veltavo.plus.common.ui.compositions.cards.hub.HubCardThumbnail
import com.veltavo.plus.common.ui.compositions.cards.video.extended.ExtendedVideoCard
import com.veltavo.plus.common.ui.compositions.cards.video.extended.ExtendedVideoCardComposable
import com.veltavo.plus.common.ui.compositions.cards.video.primary.PrimaryVideoCard
import com.veltavo.plus.common.ui.theme.AppDimensionsCards
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.ThemeBorders
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.feedback.model.FeedbackState
import com.veltavo.plus.layouts.presentation.models.CardSize
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.cards.state.hubcard.HubCardViewState
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.viewmodels.hubcard.HubCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate
import com.veltavo.plus.ui.components.mappers.ContentTypeMapper
import com.veltavo.plus.ui.components.views.NetworkCircleWidget
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseCardWidget
import com.veltavo.plus.ui.components.views.contentgrid.cards.BindableCardWidget
import com.veltavo.plus.ui.components.views.contentgrid.cards.DetailListWidget
import com.veltavo.plus.ui.components.views.contentgrid.cards.StandardCardView
import com.veltavo.plus.ui.components.views.contentgrid.cards.StandardSecondaryWidget
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Passes both owners to every holder it creates, so card widgets get view models and coroutine
 * scopes tied to the hosting screen rather than to a single cell.
 */
class ContentGridAdapter
    (private val viewModelStoreOwner: ViewModelStoreOwner, private val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<ContentGridAdapter.ItemViewHolder>() {

    // Read by getItemCount, getItemViewType, the layout-id helpers and onBindViewHolder; touching
    // it before assignment throws UninitializedPropertyAccessException.
    lateinit var itemsList: List<ListChannelItem>

    // Handed to every bind call; for plain views it also gates whether a click does anything at
    // all.
    lateinit var itemClickListener: StringCallback

    // One template for the whole grid: getItemViewType uses it for every position, while bind's
    // ComposeView branch instead reads each item's own template string.
    lateinit var template: CardTemplate

    // Implements KoinComponent so the inject() delegates below can resolve; each holder declares
    // its own delegates for the card view models and the feedback sender.
    class ItemViewHolder(
        view: View,
        private val viewModelStoreOwner: ViewModelStoreOwner,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(view),
        KoinComponent {

        /**
         * The when picks the delegate while the holder is being constructed, so an owner that is
         * neither a ComponentActivity nor a Fragment throws IllegalArgumentException as soon as
         * the holder is created, not on first use. The two branches are needed because the
         * viewModel extension is called on a different receiver type in each.
         */
        private val viewModel: AnalyticsViewModel by when (viewModelStoreOwner) {
            is ComponentActivity -> {
                viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            }
            is Fragment -> {
                viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            }
            else -> {
                throw IllegalArgumentException()
            }
        }

        /**
         * Lazily resolved, so it is only created once a video ComposeView cell is bound or its
         * events are collected.
         */
        private val videoCardViewModel: VideoCardViewModel by inject()

        private val hubCardViewModel: HubCardViewModel by inject()

        /**
         * Only used from onItemClicked.
         */
        private val feedbackManager: FeedbackSender by inject()

        /**
         * Only ComposeView cells get a composition strategy; other inflated layouts are left as
         * they are.
         */
        init {
            (view as? ComposeView)?.setViewCompositionStrategy(ViewCompositionStrategy.b)
        }

        /**
         * Works in two passes: the first renders content according to the inflated view's class,
         * and the second attaches click handling. position is passed through only for analytics.
         */
        fun bind(listItem: ListChannelItem, listener: StringCallback?, position: Int) {
            // Branches are checked in order, so a view that matches an earlier branch never
            // reaches a later one; a view that matches none throws MissingListWidgetException.
            when (itemView) {
                is NetworkCircleWidget -> {
                    (itemView as NetworkCircleWidget).apply {
                        bind(listItem)
                        loadImage()
                    }
                    // The tracking call runs at bind time, so it fires every time the cell is
                    // bound, including rebinds after recycling.
                    dispatchItemAction(listItem, position)
                }
                is BaseCardWidget -> {
                    (itemView as? DetailListWidget)?.initViewModels(viewModelStoreOwner, lifecycleOwner)
                    (itemView as? StandardSecondaryWidget)?.initViewModels(viewModelStoreOwner, lifecycleOwner)
                    (itemView as? StandardCardView)?.initViewModels(viewModelStoreOwner, lifecycleOwner)
                    (itemView as BaseCardWidget).bind(listItem)
                    // Only the two widget branches call dispatchItemAction; ComposeView cells skip
                    // it.
                    dispatchItemAction(listItem, position)
                }
                is ComposeView -> {
                    // Compared with each CardTemplate's value. Any other template, such as
                    // EXTENDED_SECONDARY_GROUP_BY_DATE (which getItemViewType also maps to a
                    // ComposeView), leaves the view without new content.
                    val template = listItem.template
                    if (template == CardTemplate.EXTENDED_PRIMARY.value ||
                        template == CardTemplate.EXTENDED_SECONDARY.value ||
                        template == CardTemplate.DETAIL.value
                    ) {
                        bindVideoCompose(itemView as ComposeView, listItem)
                    } else if (template == CardTemplate.HUB_RAIL.value) {
                        bindHubCompose(itemView as ComposeView, listItem)
                    }
                }
                else -> throw MissingListWidgetException()
            }

            // A BindableCardWidget receives the listener and a callback and decides for itself
            // when to run it. Every other view gets a click listener that does nothing, analytics
            // included, when listener is null.
            when (itemView) {
                is BindableCardWidget ->
                    (itemView as BindableCardWidget).bindItem(listItem, listener) {
                        // The widget invokes this callback, so rails-click analytics and feedback
                        // depend on it calling back.
                        onItemClicked(listItem, position)
                    }
                else ->
                    itemView.setOnClickListener {
                        if (listener != null) {
                            // The item id reaches the callback before the analytics and feedback
                            // in onItemClicked are sent.
                            listener.onTextChanged(listItem.id)
                            onItemClicked(listItem, position)
                        }
                    }
            }
        }

        /**
         * Routes the item to the tracker that matches its subtype; the when is used as a
         * statement, so any other ListChannelItem subtype is silently skipped.
         */
        private fun dispatchItemAction(item: ListChannelItem, position: Int) {
            when (item) {
                is ListVideoModel -> viewModel.trackVideoClick(item, position)
                is ListShowModel -> viewModel.trackShowClick(item, position)
                is ListLinkModel -> viewModel.trackListLinkClick(item, position)
                is ListChannelModel -> viewModel.trackChannelClick(item, position)
                is ListTaxonomyModel -> viewModel.trackTaxonomyClick(item, position)
            }
        }

        /**
         * Resolves the hosting activity from the composition's context, then reacts only to
         * ShowInfoClicked by opening the item info dialog. A host that is not an AppCompatActivity
         * passes null, so the dialog is built but never shown.
         */
        @Composable
        private fun collectVideoCardEvents() {
            val context = z.g().current
            val activity = context.getActivity()
            // Starts one collector per composition; it is cancelled when the composition is
            // disposed.
            LaunchedEffect(Unit) {
                // Keyed on Unit, so recompositions do not restart this collector and it stays
                // suspended here for as long as the composition lives.
                videoCardViewModel.eventFlow.collect { event ->
                    when (event) {
                        is VideoCardEvent.ShowInfoClicked -> showItemInfo(event.videoCardModel, activity as? AppCompatActivity)
                        else -> Unit
                    }
                }
            }
        }

        /**
         * Items that are not ListVideoModel return before setContent, so the view receives no new
         * content for them.
         */
        private fun bindVideoCompose(
            view: ComposeView,
            item: ListChannelItem
        ) {
            if (item !is ListVideoModel) {
                return
            }

            // Called once per bind, outside the composable lambda, so recompositions do not repeat
            // the selection.
            videoCardViewModel.selectVideo(item)

            view.setContent {
                // Starts at Idle, so the cell renders nothing until the state flow emits Content.
                val videoCardState by videoCardViewModel.stateFlow.collectAsState(
                    initial = VideoCardState.Idle
                )
                collectVideoCardEvents()
                when (val state = videoCardState) {
                    is VideoCardState.Content -> {
                        AppTheme {
                            // Taken from the system resources' configuration rather than from the
                            // view's own context.
                            val fontScale = Resources.getSystem().configuration.fontScale
                            when (item.template) {
                                CardTemplate.EXTENDED_PRIMARY.value -> {
                                    val dimensions = AppDimensionsCards.dimens().cards.extendedPrimary
                                    val videoCardModel = state.videoCardModel
                                    val layoutParams = view.layoutParams
                                    // The height is scaled for font size and converted to pixels.
                                    // Assigning the params back makes the RecyclerView lay the
                                    // cell out at the card's height, and this runs again on every
                                    // recomposition of this branch.
                                    layoutParams.height = ThemeBorders.toPx(ThemeBorders.scaleByFontScale(dimensions.height, fontScale))
                                    view.layoutParams = layoutParams
                                    ExtendedVideoCardComposable(videoCardModel = videoCardModel)
                                }
                                CardTemplate.EXTENDED_SECONDARY.value,
                                CardTemplate.DETAIL.value -> {
                                    // Receives the full state so renderVideoCard can read the
                                    // model itself.
                                    renderVideoCard(view, item, fontScale, videoCardState)
                                }
                                else -> Unit
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        /**
         * Picks a dimension set from the template and the window size, sizes the cell, then draws
         * an extended or primary card. For example, EXTENDED_SECONDARY inside a LunaModalActivity2
         * whose windowSize is not SMALL uses extendedSecondaryLandscape, while DETAIL inside any
         * other activity falls back to SMALL and uses primaryPortrait.
         */
        @Composable
        private fun renderVideoCard(
            view: ComposeView,
            item: ListVideoModel,
            fontScale: Float,
            state: VideoCardState
        ) {
            val activity = findActivity(view)

            // A host that is not a LunaModalActivity2 defaults to SMALL, so it is always treated
            // as modal.
            val size = (activity as? LunaModalActivity2)?.windowSize ?: CardSize.SMALL
            val isModal = size == CardSize.SMALL

            val dimensions = when (item.template) {
                CardTemplate.EXTENDED_SECONDARY.value -> {
                    if (isModal) {
                        AppDimensionsCards.dimens().cards.extendedSecondaryPortrait
                    } else {
                        AppDimensionsCards.dimens().cards.extendedSecondaryLandscape
                    }
                }
                else -> {
                    if (isModal) {
                        AppDimensionsCards.dimens().cards.primaryPortrait
                    } else {
                        AppDimensionsCards.dimens().cards.primaryLandscape
                    }
                }
            }

            val layoutParams = view.layoutParams
            layoutParams.height = ThemeBorders.toPx(ThemeBorders.scaleByFontScale(dimensions.height, fontScale))
            view.layoutParams = layoutParams

            // The cast holds only because bindVideoCompose calls this solely from its Content
            // branch; any other state would throw ClassCastException.
            var videoCardModel = (state as VideoCardState.Content).videoCardModel

            // In modal layouts the description is hidden on a copied model, leaving the model held
            // in the view model's state unchanged.
            if (isModal) {
                videoCardModel = videoCardModel.copy(metadata = videoCardModel.metadata.copy(shouldDisplayDescription = false))
            }

            // Every template other than EXTENDED_SECONDARY, which in practice is DETAIL, draws a
            // PrimaryVideoCard.
            if (item.template == CardTemplate.EXTENDED_SECONDARY.value) {
                ExtendedVideoCard(videoCardModel = videoCardModel, dimensions = dimensions)
            } else {
                PrimaryVideoCard(videoCardModel = videoCardModel, dimensions = dimensions)
            }
        }

        /**
         * The dialog is built on every call, but it is shown and the MORE interaction is tracked
         * only when an activity with a fragment manager is available. containerPosition is always
         * 0, whatever the cell's position.
         */
        private fun showItemInfo(videoCardModel: VideoCardModel, activity: AppCompatActivity?) {
            ItemInfoDialog.Builder()
                .setVideoCard(videoCardModel)
                .setPrimaryCta(ItemInfoDialog.Builder.ItemInfoCtaType.WATCH_NOW, videoCardModel.routeUrl, videoCardModel.id)
                .setMyStuffEnabled(canAddRemoveFromMyStuff = true)
                .setSecondaryCta(isEnabled = false)
                .build()
                .also {
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        it.show(fragmentManager, ItemInfoDialog.dialogTag())
                        viewModel.trackInteraction(
                            elementType = ElementType2.MORE.value,
                            contentId = videoCardModel.id,
                            contentUUID = videoCardModel.universalId,
                            containerName = PageType.CONTENTGRID.value,
                            containerPosition = 0,
                            pageType = videoCardModel.metadata.pageType
                        )
                    }
                }
        }

        /**
         * Only ListLinkModel items are bound; anything else returns without content. The view
         * model is bound with the lifecycle owner's scope, so its work follows the screen's
         * lifecycle rather than the cell's.
         */
        private fun bindHubCompose(
            view: ComposeView,
            item: ListChannelItem
        ) {
            if (item !is ListLinkModel) {
                return
            }

            hubCardViewModel.bind(item, lifecycleOwner.lifecycleScope)
            view.setContent {
                AppTheme {
                    // Starts at Loading, so nothing is drawn until Content arrives.
                    val hubCardState by hubCardViewModel.state.collectAsState(
                        initial = HubCardViewState.Loading
                    )
                    when (val state = hubCardState) {
                        is HubCardViewState.Content -> {
                            val fontScale = Resources.getSystem().configuration.fontScale
                            val dimensions = AppDimensionsCards.dimens().cards
                            val model = state.hubCardModel
                            val layoutParams = view.layoutParams
                            // Same sizing step as the video cards, but using the hub card's
                            // height.
                            layoutParams.height = ThemeBorders.toPx(ThemeBorders.scaleByFontScale(dimensions.hubCard.height, fontScale))
                            view.layoutParams = layoutParams
                            HubCardThumbnail(model = model)
                        }
                        else -> Unit
                    }
                }
            }
        }

        /**
         * Always sends a rails-click event and a Dismissed feedback, in that order. Playable items
         * additionally get a START_CLICK player action and a Loading feedback afterwards.
         */
        fun onItemClicked(item: ListChannelItem, position: Int) {
            // The universal id is only sent for items whose type equals Video; every other type
            // sends an empty string.
            val uuid = if (item.type == SingletonParcelable.Video) item.universalId else ""
            viewModel.trackRailsClick(
                RailsClickEvent(
                    ContentTypeMapper.getAnalyticsPayloadType(item),
                    item.id,
                    ContentTypeMapper.getItemTypeName(item),
                    position,
                    null,
                    item.title.spacesToHyphens(),
                    item.title,
                    item.parentName,
                    item.personalized,
                    uuid
                )
            )
            feedbackManager.sendFeedback(
                context = itemView.context,
                elementName = ContentTypeMapper.getAnalyticsPayloadType(item),
                state = FeedbackState.Dismissed
            )
            if (item.type is SingletonParcelable.Playable) {
                // The second argument is true only when the item's type is Channel.
                viewModel.trackVideoPlayerAction(item.id, item.type is SingletonParcelable.Channel, VideoPlayerPayload.ActionType.START_CLICK, null, "")

                feedbackManager.sendFeedback(
                    context = itemView.context,
                    elementName = VideoPlayerPayload.ActionType.START_CLICK.name,
                    state = FeedbackState.Loading
                )
            }
        }
    }

    override fun getItemCount() = itemsList.size

    // Returns a layout resource id as the view type, which onCreateViewHolder inflates directly.
    // Most templates map to one layout for every position; SQUARE_PRIMARY, CIRCLE and DETAIL also
    // look at the items.
    override fun getItemViewType(position: Int): Int {
        return when (template) {
            CardTemplate.STANDARD, CardTemplate.STANDARD_PRIMARY ->
                R.layout.component_standard
            CardTemplate.STANDARD_SECONDARY ->
                R.layout.component_standard_secondary
            CardTemplate.POSTER_PRIMARY ->
                R.layout.component_poster_primary
            // Decided per position, so taxonomy items and other items can sit in the same grid
            // with different layouts.
            CardTemplate.SQUARE_PRIMARY -> getSquareLayoutId(position)
            CardTemplate.SQUARE_SECONDARY -> R.layout.component_square_secondary
            CardTemplate.POSTER_SECONDARY -> R.layout.component_poster_secondary
            CardTemplate.CIRCLE -> getCircleLayoutId(position)
            CardTemplate.PAGE_SECONDARY -> R.layout.component_page_secondary
            CardTemplate.POSTER_PRIMARY_ENLARGED -> R.layout.component_poster_primary_enlarged
            CardTemplate.EXTENDED_PRIMARY,
            CardTemplate.EXTENDED_SECONDARY,
            CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE,
            CardTemplate.HUB_RAIL -> R.layout.component_compose_view
            // One ListChannelModel anywhere in the list switches every position to the detail-list
            // layout. For example, ten videos plus one channel give all eleven cells
            // component_card_detail_list, while eleven videos give all eleven a ComposeView.
            CardTemplate.DETAIL -> {
                if (itemsList.any { it is ListChannelModel }) {
                    R.layout.component_card_detail_list
                } else {
                    R.layout.component_compose_view
                }
            }
        }
    }

    // Throws IndexOutOfBoundsException for a position outside itemsList.
    fun getCircleLayoutId(position: Int) = if (itemsList[position] is ListTaxonomyModel) {
        R.layout.component_circle_taxonomy_primary
    } else {
        R.layout.component_network_circle
    }

    fun getSquareLayoutId(position: Int) = if (itemsList[position] is ListTaxonomyModel) {
        R.layout.component_square_taxonomy_primary
    } else {
        R.layout.component_square_primary
    }

    // Reads itemClickListener, so it must be assigned before any bind takes place.
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(itemsList[position], itemClickListener, position)
    }

    // viewType is the layout id from getItemViewType, and it is inflated without attaching to the
    // parent.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false),
            viewModelStoreOwner,
            lifecycleOwner
        )
    }

    // Only ComposeView holders receive this call; other holders get no cleanup here.
    override fun onViewRecycled(holder: ItemViewHolder) {
        (holder.itemView as? ComposeView)?.e()
    }
}
