/*
 * Builds and binds the cards of one horizontal rail as a Leanback Presenter, picking the card view
 * class from the renderer's content type id. Each bind maps the card's CollectionItem to a
 * ListChannelItem, binds it, and installs focus, click and key listeners. Focus changes drive page
 * requests, the hero banner and the My List callback. For non-enlarged cards the hero update goes
 * through InteractiveHeroViewModel.collectionItems, which this presenter also observes and turns
 * into a delayed heroData update. Clicks record analytics, then either start playback through
 * one-shot ProfileViewModel event subscriptions or hand the item to the page's item click
 * listener.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.DialogButtonType
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.common.network.models.HttpErrorCode
import com.veltavo.plus.databinding.EmptyLayoutBinding
import com.veltavo.plus.domain.usecases.featureflags.MyListFlag
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.interfaces.MyListCallback
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity
import com.veltavo.plus.presentation.activities.TVMissingEntitlementActivity
import com.veltavo.plus.presentation.activities.TVPlayerActivity
import com.veltavo.plus.presentation.interfaces.ItemSelectionListener
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.utils.PageAliasHelper
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import com.veltavo.plus.presentation.viewmodels.SearchViewModel
import com.veltavo.plus.presentation.viewmodels.TabVisibilityViewModel
import com.veltavo.plus.ui.components.mappers.ListItemDispatcher as presentationItemMapper
import com.veltavo.plus.ui.components.models.CardModel
import com.veltavo.plus.ui.components.views.ContentTitleState
import com.veltavo.plus.ui.components.views.ListItemClickView
import com.veltavo.plus.ui.components.views.atom.AtomRoundedImage
import com.veltavo.plus.ui.components.views.component.ComposeVideoCardView as ExtendedCardView
import com.veltavo.plus.ui.components.views.component.NetworkCardView
import com.veltavo.plus.ui.components.views.component.PlaylistItemView as PlaylistCardView
import com.veltavo.plus.ui.components.views.component.FavouritePosterCardView as PosterCardEnlargedView
import com.veltavo.plus.ui.components.views.component.PosterCardView
import com.veltavo.plus.ui.components.views.component.TitleCardView as SecondaryPlaylistCardView
import com.veltavo.plus.ui.components.views.component.StandardCardView
import com.veltavo.plus.ui.components.views.tabbedcontent.detail.DetailCardView
import com.veltavo.utils.AppSettings
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * componentRenderer is only the starting renderer and can be swapped later through setRenderer.
 * viewModelStoreOwner must be a ComponentActivity or a Fragment: the five view model delegates
 * below evaluate their when during construction, so any other owner type throws
 * IllegalArgumentException right away.
 */
class ContentGridPresenter(
    componentRenderer: ComponentRenderer,
    private val arguments: ComponentTemplate.ViewArguments,
    private val lifecycleOwner: LifecycleOwner,
    private val pageHelper: PageAliasHelper,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val cardFocusChangeListener: MyListCallback
) : Presenter(), KoinComponent {

    companion object

    /**
     * Read only inside the poster card long-click lambdas, at the moment they fire.
     * setItemSelectionListener must therefore run before any such callback, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itemLongClickListener: ItemSelectionListener

    /**
     * Creation, binding, focus and pagination code all read this property at call time. After
     * setRenderer, new events use the new renderer, but flags already passed into existing card
     * constructors stay as they were computed.
     */
    var componentRenderer: ComponentRenderer = componentRenderer
        private set

    /**
     * Both branches produce a Koin Lazy scoped to the owner. Presenters that share an owner
     * therefore share these view model instances, and so share hero state, analytics state and
     * playback events.
     */
    private val searchViewModel: SearchViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<SearchViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<SearchViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val heroViewModel: InteractiveHeroViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<InteractiveHeroViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<InteractiveHeroViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val analyticsViewModel: AnalyticsViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val profileViewModel: ProfileViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<ProfileViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<ProfileViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val tabVisibilityViewModel: TabVisibilityViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<TabVisibilityViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<TabVisibilityViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val contentTitleState: ContentTitleState by inject()
    private val dispatchers: CoroutineDispatchers by inject()
    private val myListActionController: MyListActionController by inject()
    private val isRemovableMapper: IsRemovableMapper by inject()
    private val isValidTemplateMapper: IsValidTemplateMapper by inject()
    private val myListFlag: MyListFlag by inject()

    /**
     * Bound to the main looper and used only for the delayed hero update. scheduleItemClick clears
     * every pending post on it, so only the latest focused item reaches the hero.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the three playback event subscriptions. subscribeToPlaybackEvents clears it before
     * adding new ones, and each handler clears it again after its first event.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs once per presenter instance. It also forces heroViewModel to resolve during
     * construction.
     */
    init {
        setupCollectionItemObserver()
    }

    /**
     * Item content is bound before the listeners are attached. The listeners are replaced on every
     * bind, so a recycled view always reports the item it currently shows.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        bindItemContent(viewHolder, item)
        // Every value except view, hasFocus and item is read when focus changes, not at bind time.
        // The Context is the view's activity, cast to Context.
        viewHolder.view.setOnFocusChangeListener { view, hasFocus ->
            onCardFocusChanged(
                view,
                hasFocus,
                item,
                componentRenderer.contentType,
                isSportsEnabled(),
                lifecycleOwner.lifecycleScope,
                viewHolder.view.getActivity() as Context,
                componentRenderer.templateData?.alias
            )
        }
        bindClick(viewHolder, item)
        bindKey(viewHolder)
    }

    /**
     * The view type depends only on componentRenderer.contentType, so every card this presenter
     * creates has the same class until the renderer changes.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        // Template ids that map to none of the listed card types fall back to the empty layout a RailView
        // shows (RailView itself is another version's phone rail). No bind branch handles it, so it receives no item content.
        val view: View = when (CardTemplate.fromId(componentRenderer.contentType)) {
            CardTemplate.POSTER_PRIMARY, CardTemplate.POSTER_SECONDARY -> createPosterCard()
            CardTemplate.POSTER_PRIMARY_ENLARGED -> createPosterEnlarged()
            CardTemplate.DETAIL -> createDetailCard()
            CardTemplate.CIRCLE -> createNetworkCard()
            CardTemplate.STANDARD, CardTemplate.STANDARD_PRIMARY, CardTemplate.STANDARD_SECONDARY -> createStandardCard()
            CardTemplate.SQUARE_PRIMARY -> createPlaylistCard()
            // Built inline with no page-alias flag, unlike the other card types. Its data arrives
            // later through initViewModel and bindData in bindSecondaryPlaylist.
            CardTemplate.SQUARE_SECONDARY -> SecondaryPlaylistCardView(arguments.context, null, 0)
            CardTemplate.EXTENDED_PRIMARY, CardTemplate.EXTENDED_SECONDARY, CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE -> createExtendedCard()
            else -> EmptyLayoutBinding.inflate(LayoutInflater.from(arguments.context), parent, false).root
        }
        // Every view is made focusable, including the empty fallback layout, so D-pad focus
        // reaches the focus listener for any card.
        view.isFocusable = true
        return Presenter.ViewHolder(view)
    }

    /**
     * Releases per-card resources when Leanback recycles a view. Extended cards dispose their
     * composition, and ListItemClickView cards clear the cardImage drawable and dispose a nested
     * compose view if one exists. A null holder or any other view type is left untouched.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        when (val view = viewHolder?.view) {
            is ExtendedCardView -> view.disposeComposition()
            is ListItemClickView<*, *> -> {
                view.findViewById<AtomRoundedImage>(R.id.cardImage)?.setImageDrawable(null)
                view.findViewById<ComposeView>(R.id.compose)?.disposeComposition()
            }
        }
    }

    fun setItemSelectionListener(itemLongClickListener: ItemSelectionListener) {
        this.itemLongClickListener = itemLongClickListener
    }

    /**
     * Swaps only the reference. The collectionItems observer and views that already exist are not
     * rebuilt.
     */
    fun setRenderer(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
    }

    /**
     * Removing first stops repeated calls from stacking duplicate observers. The observer is tied
     * to lifecycleOwner, so LiveData drops it when that owner is destroyed.
     */
    private fun setupCollectionItemObserver() {
        removeCollectionItemObservers()
        heroViewModel.collectionItems.observe(lifecycleOwner) { collectionItem ->
            scheduleItemClick(collectionItem)
        }
    }

    /**
     * removeObservers(lifecycleOwner) drops every observer of collectionItems registered with that
     * owner, not just the one added here. Presenters sharing the same owner lose theirs as well.
     */
    fun removeCollectionItemObservers() {
        heroViewModel.collectionItems.removeObservers(lifecycleOwner)
    }

    /**
     * Debounces hero updates. Each new item cancels any pending post, expands the hero, and then
     * maps and publishes the item after 300 ms, or at once when accessibility is on. For example,
     * if focus crosses three cards within 300 ms, only the third reaches heroData. Mapping happens
     * when the post runs, using the renderer current at that moment, and a null result leaves the
     * hero unchanged.
     */
    private fun scheduleItemClick(collectionItem: CollectionItem) {
        handler.removeCallbacksAndMessages(null)
        heroViewModel.setHeroCollapsed(false)
        handler.postDelayed({
            val presentationItem = getPresentationItem(collectionItem, false)
            if (presentationItem != null) {
                heroViewModel.heroData.value = presentationItem
            }
        }, if (arguments.context.isAccessibilityEnabled()) 0L else 300L)
    }

    /**
     * Runs on both gaining and losing focus. The steps run in this order: focus styling, paging
     * check, hero update, then the external My List callback, which always receives the event.
     */
    private fun onCardFocusChanged(
        view: View,
        hasFocus: Boolean,
        item: Any,
        templateId: String,
        isSportsEnabled: Boolean,
        scope: CoroutineScope,
        context: Context,
        alias: String?
    ) {
        CardFocusHelper.applyFocusWithView(hasFocus, view, isPageAlias(alias))
        requestNextPageIfNeeded(hasFocus, view)
        updateHeroOnFocus(hasFocus, item, view)
        cardFocusChangeListener.onResult(hasFocus, item, templateId, isSportsEnabled, scope, context)
    }

    // Requests the next page once the focused card reaches the last loaded page of the rail.
    private fun requestNextPageIfNeeded(hasFocus: Boolean, view: View) {
        if (!hasFocus) {
            return
        }
        // Assumes the card sits two levels below the HorizontalGridView. If it does not, gridView
        // is null and the selected position counts as 0.
        val gridView = view.parent.parent as? HorizontalGridView
        // Uses the configured page size only when it is positive, otherwise 1. For example, a null
        // config or a pageSize of 0 both give 1.
        val pageSize = if ((componentRenderer.pageConfig?.pageSize ?: 0) > 0) componentRenderer.pageConfig?.pageSize ?: 1 else 1
        val isPaginated = componentRenderer.pageConfig?.hasNextPage() == true
        // Example: with 40 loaded items and a pageSize of 20 the threshold is 20, so focusing
        // position 20 or later requests a page. With fewer items than one page, the threshold
        // clamps to 0 and any focused card qualifies. Each qualifying focus sends another request
        // from this side.
        val threshold = (componentRenderer.items.size - pageSize * 1).coerceAtLeast(0)
        if (isPaginated && (gridView?.selectedPosition ?: 0) >= threshold) {
            requestPage(componentRenderer, PaginationListener.RequestType.Forced)
        }
    }

    /**
     * Checks hasNextPage again and passes the renderer's parentComponent, so the listener knows
     * which component to extend.
     */
    private fun requestPage(componentRenderer: ComponentRenderer, requestType: PaginationListener.RequestType) {
        if (componentRenderer.pageConfig?.hasNextPage() == true) {
            arguments.paginationRequestListener.handlePageRequest(componentRenderer.parentComponent, requestType)
        }
    }

    /**
     * Reacts only when focus is gained, the page passes isPageInList, and the item is a CardModel.
     * Other item types never touch the hero.
     */
    private fun updateHeroOnFocus(hasFocus: Boolean, item: Any, view: View) {
        if (hasFocus && pageHelper.isPageInList(componentRenderer.templateData) && item is CardModel) {
            updateHeroFromCard(view, item)
        }
    }

    /**
     * Normal cards set the default top offset and push the item into collectionItems, which the
     * init observer turns into the delayed scheduleItemClick update. Enlarged posters use the
     * large-poster offset instead. They collapse the hero and rebind themselves at once with a
     * freshly mapped item, with no delay.
     */
    private fun updateHeroFromCard(view: View, cardModel: CardModel) {
        val isEnlargedPoster = view is PosterCardEnlargedView
        if (!isEnlargedPoster) {
            heroViewModel.setRecyclerTopOffset(view.context.resources.getDimension(R.dimen.recyclerview_top_margin))
            heroViewModel.collectionItems.value = cardModel.collectionItem
        } else {
            heroViewModel.setRecyclerTopOffset(view.context.resources.getDimension(R.dimen.recyclerview_top_margin_poster_large))
            notifyRefresh()
            val presentationItem = getPresentationItem(cardModel.collectionItem, false)
            if (presentationItem != null) {
                (view as? PosterCardEnlargedView)?.bind(presentationItem)
            }
        }
    }

    /**
     * Delegates to pageHelper.isTaxonomy, using the current renderer's template data together with
     * the given alias.
     */
    fun isPageAlias(alias: String?): Boolean {
        return pageHelper.isTaxonomy(alias, componentRenderer.templateData)
    }

    private fun isAliasMatchAny(alias: String?): Boolean {
        return isPageAlias(alias)
    }

    /**
     * The mapper receives the item's index from indexOf, which matches by equality and gives -1
     * when the item is not in renderer.items. The impression flag is written only while it is
     * false, so this method never turns a true flag back to false.
     */
    fun getPresentationItem(collectionItem: CollectionItem, impressionSubmitted: Boolean): ListChannelItem? {
        val presentationItem = presentationItemMapper(collectionItem, componentRenderer, componentRenderer.items.indexOf(collectionItem))
        if (presentationItem != null && !presentationItem.impressionEventSubmitted) {
            presentationItem.impressionEventSubmitted = impressionSubmitted
        }
        return presentationItem
    }

    /**
     * Reports the renderer's flatten-grouping flag, which this class passes on under the sports
     * name.
     */
    private fun isSportsEnabled(): Boolean {
        return componentRenderer.isFlattenGroupingEnabled
    }

    /**
     * Page refreshes are limited to pages that pass isPageInList and are not flattened.
     */
    private fun shouldRefreshPage(): Boolean {
        return pageHelper.isPageInList(componentRenderer.templateData) && !isSportsEnabled()
    }

    /**
     * Invoked through the callback handed to both poster card types. It sends a page request with
     * a null argument.
     */
    private fun refreshPageIfNeeded() {
        if (shouldRefreshPage()) {
            arguments.pageRequestListener?.onPageRequest(null)
        }
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Only collapses the hero, nothing else.
     */
    private fun notifyRefresh() {
        heroViewModel.setHeroCollapsed(true)
    }

    private fun openSubscriptionGuide() {
        SubscriptionGuideActivity.start(
            arguments.context,
            SubscriptionGuideActivity.SubscriptionGuideDismissalState.SignOut,
            showExitScreen = false
        )
    }

    /**
     * Makes the three subscriptions one-shot as a group. Whichever of item, dismiss or
     * subscription-required fires first runs, then disposes all three. An item event that is not a
     * Video launches nothing but still clears the subscriptions. The dismiss branch uses the
     * application context from AppSettings, which may be null.
     */
    private fun subscribeToPlaybackEvents() {
        clearDisposables()
        disposables.addAll(
            profileViewModel.itemEvent.subscribe { item ->
                val video = item as? Video
                if (video != null) {
                    TVPlayerActivity.launchVideo(arguments.context, video)
                }
                clearDisposables()
            },
            profileViewModel.dismissEvent.subscribe {
                TVMissingEntitlementActivity.start(AppSettings.context?.applicationContext)
                clearDisposables()
            },
            profileViewModel.subscriptionRequiredEvent.subscribe {
                openSubscriptionGuide()
                clearDisposables()
            }
        )
    }

    /**
     * Subscribing before handleItemClick means an event emitted while that call runs is not
     * missed.
     */
    private fun startPlayback(video: Video) {
        subscribeToPlaybackEvents()
        profileViewModel.handleItemClick(video)
    }

    /**
     * Does nothing when playback is allowed. Otherwise it reports a user-facing subscription error
     * with code 401 and two CTAs, both typed SUBSCRIPTION but with different labels. bindClick
     * calls this before playback is requested.
     */
    private fun trackSubscriptionError(video: Video, context: Context) {
        if (!video.playbackAllowed) {
            val buttonType = DialogButtonType.SUBSCRIPTION
            val ctaList = listOf(
                ErrorPayload.ErrorCTA(buttonType.toString(), context.getString(R.string.choose_your_plan_button_text)),
                ErrorPayload.ErrorCTA(buttonType.toString(), context.getString(R.string.signin_error_try_again))
            )
            analyticsViewModel.triggerErrorEvent(
                ErrorPayload.ActionType.USER_FACING,
                EventCategory.GENERAL,
                ErrorCategory.SUBSCRIPTION,
                HttpErrorCode.ERROR_401.toString(),
                context.getString(R.string.purchase_confirm_title),
                errorMessage = context.getString(R.string.purchase_confirm_subtitle),
                list = ctaList,
                universalId = ""
            )
        }
    }

    /**
     * Non-video items go to the page's item click listener together with the current renderer.
     */
    private fun openItem(collectionItem: CollectionItem) {
        arguments.itemClickListener.onItemSelected(componentRenderer, collectionItem)
    }

    /**
     * For CardModel items with a collection item, the click first sets the screen name and key,
     * falling back to empty strings. It then sends a click event, marked PLAY when the item has a
     * video or a description, and updates the content title. Other items only reach the
     * setForceUnchanged call. locationContainer comes from the card model's own renderer, not the
     * presenter's current one.
     */
    private fun bindClick(viewHolder: Presenter.ViewHolder, item: Any) {
        viewHolder.view.setOnClickListener { view ->
            searchViewModel.setForceUnchanged(searchViewModel.pendingPageIndex > 0)
            val cardModel = item as? CardModel
            val collectionItem = cardModel?.collectionItem
            val position = cardModel?.position ?: 0
            if (collectionItem != null) {
                analyticsViewModel.setScreenName(collectionItem.name.orEmpty())
                analyticsViewModel.setCurrentScreen(collectionItem.key.orEmpty())
                val elementType = if (collectionItem.video != null || collectionItem.description != null) ElementType.PLAY else null
                analyticsViewModel.collectionItemClickEvent(
                    collectionItem,
                    position,
                    railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                    element = elementType,
                    locationContainer = cardModel.componentRenderer.parentComponent.title
                )
                contentTitleState.updateTitle(collectionItem)
                val video = collectionItem.video
                if (video != null) {
                    trackSubscriptionError(video, view.context)
                    startPlayback(video)
                } else {
                    openItem(collectionItem)
                }
            }
        }
    }

    /**
     * Always returns false, so normal D-pad handling continues. On a key-down DPAD_UP, tabs are
     * shown when the current renderer's template data contains an item whose collection component
     * id is "tabbed-content".
     */
    private fun bindKey(viewHolder: Presenter.ViewHolder) {
        viewHolder.view.setOnKeyListener { _, keyCode, event ->
            val hasTabbedContent = componentRenderer.templateData?.items?.any { it.collection?.component?.id == "tabbed-content" } == true
            if (!hasTabbedContent) {
                return@setOnKeyListener false
            }
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && hasTabbedContent) {
                tabVisibilityViewModel.setVisibility(true)
            }
            false
        }
    }

    /**
     * Reads the card's previous impression flag, then marks it true. The first bind of a card
     * therefore passes false, and a card scrolled away and back passes true. Non-CardModel items
     * give a null collection item, so every bind branch does nothing. Views not listed in the
     * when, such as the empty layout, get no content.
     */
    fun bindItemContent(viewHolder: Presenter.ViewHolder, item: Any) {
        val cardModel = item as? CardModel
        val collectionItem = cardModel?.collectionItem
        val position = cardModel?.position ?: 0
        val impressionSubmitted = cardModel?.impressionEventSubmitted ?: false
        cardModel?.impressionEventSubmitted = true
        when (viewHolder.view) {
            is PosterCardView -> bindPoster(collectionItem, viewHolder, position, impressionSubmitted)
            is PosterCardEnlargedView -> bindPosterEnlarged(collectionItem, viewHolder, position, impressionSubmitted)
            is StandardCardView -> bindStandard(collectionItem, viewHolder, impressionSubmitted)
            is DetailCardView -> bindDetail(collectionItem, viewHolder, impressionSubmitted)
            is PlaylistCardView -> bindPlaylist(collectionItem, viewHolder, impressionSubmitted)
            is SecondaryPlaylistCardView -> bindSecondaryPlaylist(collectionItem, viewHolder, impressionSubmitted)
            is NetworkCardView -> bindNetwork(collectionItem, viewHolder, impressionSubmitted)
            is ExtendedCardView -> bindExtended(collectionItem, viewHolder, impressionSubmitted)
        }
    }

    /**
     * Position and collection item are set even when mapping returns null. Only binding and
     * tracking require a mapped item.
     */
    private fun bindPoster(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, position: Int, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            val posterCardView = viewHolder.view as PosterCardView
            if (presentationItem != null) {
                posterCardView.bind(presentationItem)
            }
            posterCardView.setPosition(position)
            posterCardView.setCollectionItem(collectionItem)
            if (presentationItem != null) {
                analyticsViewModel.trackListItemClick(presentationItem, componentRenderer.items.indexOf(collectionItem))
            }
        }
    }

    /**
     * Same steps as bindPoster, but for the enlarged poster view class.
     */
    private fun bindPosterEnlarged(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, position: Int, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            val posterCardView = viewHolder.view as PosterCardEnlargedView
            if (presentationItem != null) {
                posterCardView.bind(presentationItem)
            }
            posterCardView.setPosition(position)
            posterCardView.setCollectionItem(collectionItem)
            if (presentationItem != null) {
                analyticsViewModel.trackListItemClick(presentationItem, componentRenderer.items.indexOf(collectionItem))
            }
        }
    }

    /**
     * Does nothing at all when mapping returns null.
     */
    private fun bindStandard(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            if (presentationItem != null) {
                (viewHolder.view as StandardCardView).bind(presentationItem)
                analyticsViewModel.trackListItemClick(presentationItem, componentRenderer.items.indexOf(collectionItem))
            }
        }
    }

    /**
     * initViewModel runs on every bind, before bind, so the card has its view model before data
     * arrives.
     */
    private fun bindDetail(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            if (presentationItem != null) {
                (viewHolder.view as DetailCardView).initViewModel(viewModelStoreOwner)
                (viewHolder.view as DetailCardView).bind(presentationItem)
                analyticsViewModel.trackListItemClick(presentationItem, componentRenderer.items.indexOf(collectionItem))
            }
        }
    }

    /**
     * Like bindDetail: the view model is initialised on every bind before the data is bound.
     */
    private fun bindPlaylist(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            if (presentationItem != null) {
                (viewHolder.view as PlaylistCardView).initViewModel(viewModelStoreOwner)
                (viewHolder.view as PlaylistCardView).bind(presentationItem)
                analyticsViewModel.trackListItemClick(presentationItem, componentRenderer.items.indexOf(collectionItem))
            }
        }
    }

    /**
     * Uses bindData instead of bind and makes no trackListItemClick call, unlike the other card
     * types.
     */
    private fun bindSecondaryPlaylist(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            if (presentationItem != null) {
                (viewHolder.view as SecondaryPlaylistCardView).initViewModel(viewModelStoreOwner)
                (viewHolder.view as SecondaryPlaylistCardView).bindData(presentationItem)
            }
        }
    }

    /**
     * Tracks the item before binding it, the reverse of the other types, using the same indexOf
     * lookup.
     */
    private fun bindNetwork(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            if (presentationItem != null) {
                val index = componentRenderer.items.indexOf(collectionItem)
                analyticsViewModel.trackListItemClick(presentationItem, index)
                (viewHolder.view as NetworkCardView).bind(presentationItem)
            }
        }
    }

    /**
     * Binds only ListVideoModel items. Any other mapped type is logged at debug level, and the
     * view keeps whatever it showed before.
     */
    private fun bindExtended(collectionItem: CollectionItem?, viewHolder: Presenter.ViewHolder, impressionSubmitted: Boolean) {
        if (collectionItem != null) {
            val presentationItem = getPresentationItem(collectionItem, impressionSubmitted)
            if (presentationItem != null) {
                if (presentationItem is ListVideoModel) {
                    (viewHolder.view as ExtendedCardView).bind(presentationItem)
                } else {
                    Timber.d("Component " + componentRenderer.contentType + " doesn't support binding for item of type " + presentationItem.javaClass.simpleName)
                }
            }
        }
    }

    /**
     * The long-click lambda forwards to itemLongClickListener when it fires, and the second lambda
     * triggers refreshPageIfNeeded. The My List alias, page alias and sports flags are computed
     * once, from the renderer current at creation. The positional Boolean that the enlarged
     * variant takes from myListFlag() is fixed to true here.
     */
    private fun createPosterCard(): PosterCardView {
        val posterCardView = PosterCardView(
            arguments.context,
            null,
            0,
            { id, position, isInMyList, isRemovable ->
                itemLongClickListener.onItemSelected(id, position, isInMyList, isRemovable)
            },
            { refreshPageIfNeeded() },
            pageHelper.hasMyListAlias(componentRenderer, arguments.pageRequestListener),
            lifecycleOwner,
            isPageAlias(componentRenderer.templateData?.alias),
            isSportsEnabled(),
            true,
            viewModelStoreOwner = viewModelStoreOwner,
            favoriteToastController = myListActionController,
            dispatcherProvider = dispatchers,
            isRemovableMapper = isRemovableMapper,
            isTipQualifyingMapper = isValidTemplateMapper
        )
        // Keeps the info region visible in all states, not only while focused.
        posterCardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        return posterCardView
    }

    /**
     * Built the same way as createPosterCard, except that the positional Boolean after
     * isSportsEnabled comes from myListFlag().
     */
    private fun createPosterEnlarged(): PosterCardEnlargedView {
        val posterCardView = PosterCardEnlargedView(
            arguments.context,
            null,
            0,
            { id, position, isInMyList, isRemovable ->
                itemLongClickListener.onItemSelected(id, position, isInMyList, isRemovable)
            },
            { refreshPageIfNeeded() },
            pageHelper.hasMyListAlias(componentRenderer, arguments.pageRequestListener),
            lifecycleOwner,
            isPageAlias(componentRenderer.templateData?.alias),
            isSportsEnabled(),
            myListFlag(),
            viewModelStoreOwner = viewModelStoreOwner,
            favoriteToastController = myListActionController,
            dispatcherProvider = dispatchers,
            isRemovableMapper = isRemovableMapper,
            isTipQualifyingMapper = isValidTemplateMapper
        )
        posterCardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        return posterCardView
    }

    /**
     * Takes its lifecycle owner from arguments, not from the presenter's own lifecycleOwner
     * parameter.
     */
    private fun createDetailCard(): DetailCardView {
        val detailCardView = DetailCardView(
            arguments.context,
            null,
            0,
            arguments.lifecycleOwner,
            isPageAlias(componentRenderer.templateData?.alias)
        )
        detailCardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        return detailCardView
    }

    /**
     * The playlist-page and alias flags are fixed when the card is created. Later renderer changes
     * do not update existing cards.
     */
    private fun createExtendedCard(): ExtendedCardView {
        val extendedCardView = ExtendedCardView(
            arguments.context,
            null,
            0,
            componentRenderer.contentType,
            pageHelper.isPlaylistPage(componentRenderer.templateData),
            isAliasMatchAny(componentRenderer.templateData?.alias)
        )
        extendedCardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        return extendedCardView
    }

    private fun createNetworkCard(): NetworkCardView {
        return NetworkCardView(arguments.context, null, 0, isPageAlias(componentRenderer.templateData?.alias))
    }

    /**
     * Takes the view model store owner and lifecycle owner from arguments, along with the content
     * type and alias flag current at creation.
     */
    private fun createStandardCard(): StandardCardView {
        return StandardCardView(
            arguments.context,
            null,
            0,
            componentRenderer.contentType,
            isPageAlias(componentRenderer.templateData?.alias),
            arguments.viewModelStoreOwner,
            arguments.lifecycleOwner
        )
    }

    /**
     * The page alias flag is computed once, from the renderer current at creation.
     */
    private fun createPlaylistCard(): PlaylistCardView {
        return PlaylistCardView(arguments.context, null, 0, isPageAlias(componentRenderer.templateData?.alias))
    }
}
