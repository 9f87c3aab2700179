/*
 * Shows one component renderer's items as a single row inside a leanback VerticalGridView on TV,
 * with a loading shimmer and an empty-state layout. The bind method is the entry point. It turns
 * renderer items into CardModels and reuses or rebuilds the ContentGridPresenter and
 * ContentItemIdAdapter pair, depending on the renderer's stableHash. It then pushes exactly one
 * ListRow into rowAdapter through updateRowLayout. Column width, left offset and padding are
 * derived from the card template and, on modal pages, from the item count. Scroll position is kept
 * in the renderer's extras Bundle under "list_state", and page-edge events trigger next-page
 * requests for centered layouts that still have more pages.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnDetach
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.LunaState
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.presentation.ContentState
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.tv.presentation.LunaModalActivity
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.common.ui.components.ProfileComponent
import com.veltavo.plus.data.ShowsScreenPreferences
import com.veltavo.plus.domain.usecases.featureflags.MyListFlag
import com.veltavo.plus.extensions.getFragmentRootView
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.controllers.MyListLifecycleController
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.mylist.presentation.interfaces.MyListCallback
import com.veltavo.plus.presentation.HeaderContentPresenter
import com.veltavo.plus.presentation.interfaces.ItemSelectionListener
import com.veltavo.plus.presentation.utils.PageAliasHelper
import com.veltavo.plus.presentation.views.MainActivityToolbar
import com.veltavo.plus.ui.components.factories.MyListTemplateRow
import com.veltavo.plus.ui.components.factories.PopUpToastWidgetCreateParamsTV
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import com.veltavo.plus.ui.components.models.CardModel
import com.veltavo.plus.ui.components.views.ContentItemIdAdapter
import com.veltavo.plus.ui.components.views.ItemDiffUtil
import com.veltavo.plus.ui.components.views.PopUpToastWidgetTV
import com.veltavo.plus.ui.components.views.RailLoadingShimmerTV
import com.veltavo.plus.ui.components.views.component.hero.PrimaryHeroBannerView
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * View holder for one grid component; each injected controller or helper is used only by the bind
 * path or by the My List selection and toast flows below.
 */
class ContentGridRowHolder(
    private val view: View,
    private val arguments: ComponentTemplate.ViewArguments,
    private val gridLayoutParams: ContentGridLayoutParameters,
    private val templateId: String,
    private val pageHelper: PageAliasHelper,
    componentStateChangedLiveData: SingleEventLiveData<LunaState>,
    private val favoriteToastController: MyListActionController,
    private val saveTipController: MyListLifecycleController,
    private val toastController: MyListViewController,
    private val popUpToastWidgetFactoryTV: ToastWidgetFactory,
    private val cardFocusChangeListener: MyListCallback,
    private val isMyListEnabledUseCase: MyListFlag,
    private val dispatcherProvider: CoroutineDispatchers,
    private val lunaSDK: LunaLauncher,
    private val showsScreenSharedPreferences: ShowsScreenPreferences
) : ComponentViewHolder(view), KoinComponent {

    /**
     * Outer vertical grid that only ever holds the single ListRow set by updateRowLayout; the
     * inner HorizontalGridView with id row_content is looked up inside it whenever selection,
     * focus or padding must change.
     */
    private val rowGrid = itemView.findViewById<View>(R.id.rowRecycler) as VerticalGridView
    private val shimmerView: RailLoadingShimmerTV = itemView.findViewById(R.id.shimmer)
    private val itemBridge = ItemBridge()
    /**
     * Width multiplier used by updateColumnWidth; POSTER_SECONDARY and SQUARE_SECONDARY have their
     * own values and every other template uses 1.075.
     */
    private val scaleFactor: Double
        get() {
            return when (CardTemplate.fromId(templateId)) {
                CardTemplate.POSTER_SECONDARY -> 1.134
                CardTemplate.SQUARE_SECONDARY -> 1.215
                else -> 1.075
            }

        }
    /**
     * Computed on every read, so it can be used in the adapterCollection initializer even though
     * it is declared as a getter; it is null only when resources are unavailable, and templates
     * not listed fall back to lb_browse_padding_start.
     */
    private val alignmentOffset: Int?
        get() {
            val resourceId = when (CardTemplate.fromId(templateId)) {
                CardTemplate.STANDARD,
                CardTemplate.STANDARD_PRIMARY,
                CardTemplate.EXTENDED_PRIMARY,
                CardTemplate.EXTENDED_SECONDARY,
                CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE -> R.dimen.card_standard_alignment_offset
                CardTemplate.POSTER_PRIMARY -> R.dimen.card_poster_alignment_offset
                CardTemplate.CIRCLE -> R.dimen.card_network_alignment_offset
                CardTemplate.SQUARE_PRIMARY -> R.dimen.card_playlist_alignment_offset
                CardTemplate.POSTER_PRIMARY_ENLARGED -> R.dimen.card_poster_large_alignment_offset
                else -> R.dimen.lb_browse_padding_start
            }
            return arguments.context.resources?.getDimensionPixelSize(resourceId)
        }
    /**
     * The second argument is true only when a column count is configured (numColumns above -1); a
     * null spacing or offset becomes 0 so the presenter always gets a number.
     */
    private val adapterCollection: RowFocusPresenter = RowFocusPresenter(
        arguments.focusListener,
        gridLayoutParams.numColumns > -1,
        cardSpacing ?: 0,
        alignmentOffset ?: 0
    ).apply {
        shadowEnabled = false
        setHeaderPresenter(HeaderContentPresenter())
    }
    /**
     * Holds the single ListRow; updateRowLayout replaces its contents with a diff, and
     * itemBridgeAdapter wires it into rowGrid in init.
     */
    private val rowAdapter = ArrayObjectAdapter(adapterCollection)
    private val itemBridgeAdapter = ItemBridgeAdapter(rowAdapter)

    /**
     * Renderer from the previous completed bind; bind assigns it only at the end, so
     * setLoadingVisible, the isSameRenderer check and restoreHeroFocus all compare against or
     * rebind the earlier renderer.
     */
    internal var componentRenderer: ComponentRenderer? = null

    /**
     * Keep this singular presenter around when the ComponentRenderer is the same to animate
     * changes otherwise recreate the presenter
     */
    private var rowPresenter: ContentItemIdAdapter? = null
    /**
     * Presenter that owns item observers and the selection listener; it is replaced together with
     * rowPresenter whenever the renderer's stableHash changes.
     */
    private var rowUpdater: ContentGridPresenter? = null

    /**
     * Whether the bound page is a search page; shifts the centered grid offset and the modal padding
     */
    private var isLoading = false

    /**
     * Observers for this lifecycle owner are cleared before the new one is added, so a recreated
     * holder on the same owner does not stack shimmer-hiding callbacks.
     */
    init {
        rowGrid.adapter = itemBridgeAdapter
        componentStateChangedLiveData.removeObservers(arguments.lifecycleOwner)
        componentStateChangedLiveData.observeSingle(arguments.lifecycleOwner) {
            if (it == LunaState.Finished) {
                hideShimmer()
            }
        }
    }

    /**
     * Flow: set the search flag and shimmer, then bind either the item row or the empty-state row,
     * then record the renderer and save or restore scroll. The order matters because several steps
     * read this.componentRenderer before it is overwritten.
     */
    override fun bind(componentRenderer: ComponentRenderer) {
        isLoading = pageHelper.isSearchPage(componentRenderer.templateData)
        // Compared before setRenderer below, so this is the renderer rowUpdater had from the
        // previous bind; scroll state is restored only when it differs.
        val samePage = rowUpdater?.componentRenderer == componentRenderer
        val paginationIndicatorVisible = componentRenderer.parentComponent.state == LunaState.Ready
        // The shimmer is shown while the parent component is still Ready, and that same flag stops
        // the empty-state row from being shown mid-load.
        setLoadingVisible(paginationIndicatorVisible)

        val rowHeaderName = componentRenderer.subtitle()

        val items = componentRenderer.items.mapIndexed { index, collectionItem ->
            CardModel(
                collectionItem,
                componentRenderer,
                index
            )
        }
        // The existing updater gets the new renderer even when it is about to be replaced below.
        rowUpdater?.setRenderer(componentRenderer)
        if (items.isNotEmpty()) {
            // The favorite hint toast is considered only on pages whose alias matches, passing the
            // current toolbar profile name.
            if (pageHelper.isPageAlias(componentRenderer.templateData?.alias.orEmpty())) {
                showFavoriteToast(MainActivityToolbar.currentProfileName)
            }

            updateColumnWidth()
            // A presenter is reused only when one exists and the stable hash is unchanged; for
            // example, a second bind of the same collection with more items keeps the adapter so
            // changes can animate.
            val isSameRenderer =
                this.componentRenderer?.stableHash() == componentRenderer.stableHash() && rowPresenter != null

            if (!isSameRenderer) {
                rowUpdater?.removeCollectionItemObservers()
                // The activity must be a LifecycleOwner for this cast and the one in the updater
                // constructor; otherwise the cast throws.
                saveTipController.observeUpdates(
                    view.getActivity() as LifecycleOwner,
                    200L
                )
                val updater = ContentGridPresenter(
                    componentRenderer,
                    arguments,
                    view.getActivity() as LifecycleOwner,
                    pageHelper,
                    arguments.viewModelStoreOwner,
                    cardFocusChangeListener
                )
                rowUpdater = updater
                rowPresenter = ContentItemIdAdapter(updater)
            }
            // Items are set first, then the same adapter is wrapped in a ListRow with the header
            // name and configured item height.
            rowPresenter?.let { presenter ->
                presenter.run {
                    bindItems(this, items, componentRenderer)
                    updateRowLayout(
                        HeaderItem(rowHeaderName),
                        this,
                        gridLayoutParams.itemHeight
                    )
                }
            }
            setPresenterListener(componentRenderer)
            observeRowState(componentRenderer)
            restoreHeroFocus(componentRenderer)
            // Posted so the modal padding is applied after the row's views exist in the inner
            // grid.
            rowGrid.post {applyModalActivityPadding(componentRenderer)}
        } else {
            // While the parent is still loading, an empty item list leaves the current row and
            // shimmer as they are.
            if (paginationIndicatorVisible.not()) {
                shimmerView.visibility = View.GONE
                rowPresenter = null

                // With no empty-state layout the row collapses to height 0, which updateRowLayout
                // turns into a non-focusable row. Otherwise it uses noItemsHeight and, for
                // multi-column grids, spans the full available width.
                val itemHeight = when (gridLayoutParams.noItemsLayout) {
                    null -> 0
                    else -> {
                        if (gridLayoutParams.numColumns > -1 && gridLayoutParams.itemWidth > -1) {
                            rowGrid.setColumnWidth(
                                DisplayUtils.getAvailableWidth(
                                    rowGrid.context
                                )
                            )
                        }
                        gridLayoutParams.noItemsHeight
                    }
                }
                // The header title is shown only when an empty-state layout exists and the page
                // does not hide headers.
                val title = if (gridLayoutParams.noItemsLayout == null || shouldHideHeader(componentRenderer)) {
                    ""
                } else {
                    componentRenderer.displayTitle
                }

                bindRow(componentRenderer, title, itemHeight)
            }
        }
        this.componentRenderer = componentRenderer
        // Restore runs before save, so a newly bound page reads the state stored in its extras
        // before a detach listener is registered to overwrite it.
        if (!samePage) {
            restoreScrollState(componentRenderer)
        }
        saveScrollState(componentRenderer)
        // On pages that hide headers, the inner row is scrolled back to its first item on every
        // bind.
        if (shouldHideHeader(componentRenderer)) {
            resetSelection()
        }
    }

    /**
     * Playlist pages and header-hidden pages get an empty header name, which also makes
     * updateRowLayout skip the 60 pixel title offset.
     */
    private fun ComponentRenderer.subtitle(): String {
        val isPlaylist = pageHelper.isPlaylistPage(this.templateData)
        return when {
            shouldHideHeader(this) || isPlaylist -> ""
            else -> this.displayTitle
        }
    }

    private fun bindItems(
        presenter: ContentItemIdAdapter,
        items: List<CardModel>,
        componentRenderer: ComponentRenderer
    ) {
        // Selection resets when the adapter currently holds more cards than the larger of the new
        // item count and two page sizes. For example, 40 cards against 20 items with pageSize 10
        // gives max(20, 20) = 20, so the row resets before the shorter list is set.
        if (presenter.size() > maxOf(
                componentRenderer.items.size,
                (componentRenderer.pageConfig?.pageSize ?: 0) * 2
            )
        ) {
            resetSelection()
        }
        presenter.setItems(items, itemBridge)
    }

    /**
     * Builds the empty-state row, a single title entry rendered through
     * ContentGridPresenterSelector. The header height is added only when an empty-state layout is
     * configured.
     */
    private fun bindRow(componentRenderer: ComponentRenderer, title: String, height: Int) {
        val noItemsLayout = MyListAccountPresenter(
            arguments,
            itemView.context,
            gridLayoutParams.noItemsLayout,
            componentRenderer.templateData,
            lunaSDK,
            pageHelper
        )
        val presenterSelector = ArrayObjectAdapter(ContentGridPresenterSelector(noItemsLayout))
        presenterSelector.add(title)
        updateRowLayout(
            HeaderItem(title),
            presenterSelector,
            height,
            gridLayoutParams.noItemsLayout != null
        )
    }

    /**
     * Forwards a My List change to the controller; the fourth argument is always false from this
     * holder.
     */
    private fun showToast(itemId: String, added: Boolean, myListEnabled: Boolean) {
        favoriteToastController.updateMyListState(
            arguments.context,
            added,
            myListEnabled,
            false,
            itemId,
            arguments.lifecycleOwner.lifecycleScope
        )
    }

    /**
     * Replaces the grid's only row and sizes rowGrid for it; the same path serves item rows,
     * empty-state rows and the collapsed zero-height row.
     */
    private fun updateRowLayout(
        rowHeaderPresenter: HeaderItem,
        presenterAdapter: ArrayObjectAdapter,
        height: Int,
        hasHeader: Boolean = true
    ) {
        rowAdapter.setItems(
            listOf(
                ListRow(
                    rowHeaderPresenter,
                    presenterAdapter
                )
            ),
            ItemDiffUtil.diffCallback
        )
        // A non-empty header name adds 60 pixels. For example, height 300 with a header becomes
        // 360, and with hasHeader false it stays 300.
        val heroTitleOffset = if (rowHeaderPresenter.name.isEmpty()) {
            0
        } else {
            60
        }
        val itemHeight = if (hasHeader) {
            height.plus(heroTitleOffset)
        } else {
            height
        }

        // A zero height means nothing to show: the grid stops taking focus, and the parent list
        // may skip past it. Any other height re-enables focus on descendants.
        if (height == 0) {
            rowGrid.apply {
                isFocusable = false
                isClickable = false
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
            moveSelectionDown()
        } else {
            rowGrid.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
        // The bottom margin is grid_16 for a visible row and 0 for a collapsed one, so collapsed
        // rows leave no gap.
        rowGrid.layoutParams.height = itemHeight
        (rowGrid.layoutParams as? FrameLayout.LayoutParams)?.apply {
            this.setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                when (itemHeight != 0) {
                    true -> arguments.context.resources?.getDimensionPixelSize(R.dimen.grid_16)
                        ?: 0
                    else -> 0
                }
            )
        }
    }

    /**
     * Advances the parent list by one only when it is not focused, its selection is past position
     * 1, and it is not on the last row. For example, with 5 rows, position 2 moves to 3, while
     * position 4 stays.
     */
    fun moveSelectionDown() {
        val verticalGridView = arguments.parent as? VerticalGridView
        val selectedTabPosition = verticalGridView?.selectedPosition ?: 0
        if (verticalGridView?.hasFocus() == false &&
            selectedTabPosition > 1 &&
            (selectedTabPosition < (verticalGridView.adapter?.itemCount ?: 0) - 1)
        ) {
            verticalGridView.selectedPosition = verticalGridView.selectedPosition + 1
        }
    }

    /**
     * The shimmer always takes the configured item height. When shown, the previous renderer, if
     * any, is rebound as a collapsed row so old items do not show beneath it; on the first bind
     * there is none.
     */
    private fun setLoadingVisible(visible: Boolean) {
        shimmerView.visibility = if (visible) View.VISIBLE else View.GONE
        shimmerView.layoutParams?.height = gridLayoutParams.itemHeight
        if (visible) {
            componentRenderer?.let {
                bindRow(it, "", 0)
            }
        }
    }

    /**
     * The listener captures the renderer from this bind, so selections look up items in that
     * renderer's list.
     */
    private fun setPresenterListener(componentRenderer: ComponentRenderer) {
        rowUpdater?.setItemSelectionListener(object :
            ItemSelectionListener {
            override fun onItemSelected(
                itemId: String,
                position: Int,
                added: Boolean,
                myListEnabled: Boolean
            ) {
                selectItemById(itemId, position, added, myListEnabled, componentRenderer)
            }
        })
    }

    /**
     * Headers are hidden only when the page is in the helper's list and the renderer actually has
     * a title.
     */
    private fun shouldHideHeader(componentRenderer: ComponentRenderer) =
        pageHelper.isPageInList(componentRenderer.templateData) && componentRenderer.displayTitle.isNotEmpty()

    /**
     * Requests are sent only while pageConfig reports a next page; a null pageConfig means no
     * request.
     */
    private fun loadNextPage(componentRenderer: ComponentRenderer, requestType: PaginationListener.RequestType) {
        if (componentRenderer.pageConfig?.hasNextPage() == true) {
            arguments.paginationRequestListener.handlePageRequest(
                componentRenderer.parentComponent,
                requestType
            )
        }
    }

    /**
     * Loaded, Failed and Retrying all count as reaching the last item and ask for the next page;
     * null and any other state are ignored.
     */
    private fun onRenderEvent(componentRenderer: ComponentRenderer, event: ContentState?) {
        when (event) {
            is ContentState.Loaded,
            is ContentState.Failed,
            is ContentState.Retrying -> loadNextPage(
                componentRenderer,
                PaginationListener.RequestType.LastItemReached
            )
            else -> Unit
        }
    }

    /**
     * Every bind clears this owner's page-edge observers first, so only the latest renderer is
     * observed. Observation is added back only for centered layouts with more pages.
     */
    private fun observeRowState(componentRenderer: ComponentRenderer) {
        arguments.pageEdgeReachedObservable.removeObservers(arguments.lifecycleOwner)
        if (MyListTemplateRow(componentRenderer.contentType).isCenteredLayout() &&
            componentRenderer.pageConfig?.hasNextPage() == true
        ) {
            arguments.pageEdgeReachedObservable.observe(arguments.lifecycleOwner) { event ->
                onRenderEvent(componentRenderer, event)
            }
        }
    }

    private fun buildFavoriteToast(): ProfileComponent {
        return popUpToastWidgetFactoryTV.createToast(
            context = arguments.context,
            buildParams = PopUpToastWidgetCreateParamsTV(
                message = arguments.context.getString(R.string.add_favourite_alert),
                icon = R.drawable.ic_long_press,
                iconAtPosition = PopUpToastWidgetTV.ToastPosition.START_POSITION,
                tag = "save",
                id = "BrowseToast"
            )
        )
    }

    /**
     * The toast is built only when the preference call returns true for this profile name and the
     * My List flag is off; it is built on the default dispatcher.
     */
    private fun showFavoriteToast(hint: String) {
        if (showsScreenSharedPreferences.addProfileId(hint) && !isMyListEnabledUseCase()) {
            arguments.lifecycleOwner.lifecycleScope.launch(dispatcherProvider.default) {
                toastController.setToastView(buildFavoriteToast())
            }
        }
    }

    /**
     * Replaces the card at the given position with a model whose fourth argument is true, leaving
     * other cards untouched.
     */
    private fun updateItemModel(
        item: CollectionItem,
        componentRenderer: ComponentRenderer,
        position: Int
    ) {
        rowPresenter?.replace(
            position,
            CardModel(
                item,
                componentRenderer,
                position,
                true
            )
        )
    }

    /**
     * Acts only when My List is enabled. The item is matched by key, but the toast receives its
     * id, or an empty string when that is null. If no key matches, nothing happens.
     */
    private fun selectItemById(
        itemId: String,
        position: Int,
        added: Boolean,
        myListEnabled: Boolean,
        componentRenderer: ComponentRenderer
    ) {
        if (myListEnabled) {
            val collectionItem =
                componentRenderer.items.firstOrNull { it.key == itemId }
            collectionItem?.let {
                showToast(collectionItem.id ?: "", added, myListEnabled)
                updateItemModel(collectionItem, componentRenderer, position)
                arguments.pageRequestListener?.onPageRequest(null)
            }
        }
    }

    /**
     * Called from the Finished observer in init; it also rebinds the previous renderer as a
     * collapsed, zero-height row.
     */
    fun hideShimmer() {
        shimmerView.visibility = View.GONE
        componentRenderer?.let {
            bindRow(it, "", 0)
        }
    }

    /**
     * Does nothing when the inner row has not been inflated yet; the position is set directly and
     * then smoothly, so both the immediate and the animated selection end at 0.
     */
    fun resetSelection() {
        rowGrid.findViewById<HorizontalGridView>(R.id.row_content)?.let {
            it.selectedPosition = 0
            it.setSelectedPositionSmooth(0)
        }
    }

    /**
     * Runs only when the renderer's hash matches the previous bind and the alias matches. The hero
     * banner is found from the fragment root, and the focus check is posted to the inner row.
     */
    fun restoreHeroFocus(componentRenderer: ComponentRenderer) {
        if (this.componentRenderer?.stableHash() == componentRenderer.stableHash() &&
            pageHelper.isAliasMatch(componentRenderer)
        ) {
            val hero: PrimaryHeroBannerView? =
                arguments.parent.getFragmentRootView()?.findViewById(R.id.hero_carousel_banner)

            rowGrid.findViewById<HorizontalGridView>(R.id.row_content)?.post {
                restoreHeroFocusStatic(hero)
            }
        }
    }

    /**
     * Focus returns to the first card only if a hero exists, its buttons are hidden, and the row
     * already holds focus.
     */
    private fun restoreHeroFocusStatic(hero: PrimaryHeroBannerView?) {
        rowGrid.findViewById<HorizontalGridView>(R.id.row_content)?.let {
            if (hero != null && hero.areButtonsVisible().not() && it.hasFocus()) {
                it.selectedPosition = 0
                it.requestFocus()
            }
        }
    }

    /**
     * Reads the layout manager state saved under "list_state" and applies it after the next layout
     * pass; nothing happens without extras or a saved entry.
     */
    fun restoreScrollState(componentRenderer: ComponentRenderer) {
        componentRenderer.extras?.getParcelable<Parcelable>("list_state")?.let { state ->
            rowGrid.post {
                adapterCollection.recyclerView?.layoutManager?.onRestoreInstanceState(
                    state
                )
            }
        }
    }

    /**
     * Posting and then using doOnDetach means the state is written into this renderer's extras
     * when rowGrid next detaches, or at once if it is already detached by the time the post runs.
     */
    fun saveScrollState(componentRenderer: ComponentRenderer) {
        rowGrid.apply {
            post {
                doOnDetach {
                    componentRenderer.extras?.putParcelable(
                        "list_state",
                        adapterCollection.recyclerView?.layoutManager?.onSaveInstanceState()
                    )
                }
            }
        }
    }

    /**
     * Skipped for the two extended secondary templates and whenever numColumns or itemWidth is
     * unset (-1).
     */
    private fun updateColumnWidth() {
        if (!shouldApplyColumnWidth()) {
            return
        }
        gridLayoutParams.run {
            if (numColumns > -1 && itemWidth > -1) {
                // For example, itemWidth 200 with the default factor 1.075 and 4 columns gives
                // 860; lb_browse_padding_start is then added to get the final width.
                val columnWidth = (itemWidth * scaleFactor * numColumns).toInt()
                val horizontalSpacing = rowGrid.context.resources.getDimensionPixelSize(
                    R.dimen.lb_browse_padding_start
                )
                val finalColumnWidth = columnWidth + horizontalSpacing
                rowGrid.setColumnWidth(finalColumnWidth)
                applyGridOffset(finalColumnWidth)
            }
        }
    }

    /**
     * If rowGrid is already laid out with no pending layout, the left margin is set at once.
     * Otherwise a one-shot layout listener sets it after the next layout.
     */
    private fun applyGridOffset(finalColumnWidth: Int) {
        if (rowGrid.isLaidOut && !rowGrid.isLayoutRequested) {
            parentWidth?.let {
                val offsetX = (finalColumnWidth - it).clampDeviceOffset()
                (rowGrid.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    this.setMargins(
                        offsetX,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }
            }
        } else {
            rowGrid.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so the margin is applied only once per
                    // call.
                    v.removeOnLayoutChangeListener(this)
                    parentWidth?.let {
                        val offsetX = (finalColumnWidth - it).clampDeviceOffset()

                        (v as? VerticalGridView)?.run {
                            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                                this.setMargins(
                                    offsetX,
                                    topMargin,
                                    rightMargin,
                                    bottomMargin
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Only the two extended secondary templates keep their default column width; every other
     * template is resized.
     */
    fun shouldApplyColumnWidth(): Boolean {
        val template = CardTemplate.fromId(templateId)
        return template != CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE &&
            template != CardTemplate.EXTENDED_SECONDARY
    }

    /**
     * Precedence is poster (6 items or fewer), then square (under 5) or standard-type (under 4),
     * then search page, then the default modal padding. For example, STANDARD with 3 items gets
     * the episode padding, while with 4 items on a search page it gets the search padding.
     */
    private fun applyPaddingForItemCount(itemCount: Int) {
        val template = CardTemplate.fromId(templateId)
        val applyPaddingForPoster = template == CardTemplate.POSTER_PRIMARY && itemCount <= 6
        val applyPaddingForStandard = listOf(
            CardTemplate.STANDARD,
            CardTemplate.STANDARD_PRIMARY,
            CardTemplate.EXTENDED_PRIMARY
        ).contains(template) && itemCount < 4
        val applyPaddingForSquare = template == CardTemplate.SQUARE_PRIMARY && itemCount < 5

        val dimen = when {
            applyPaddingForPoster -> R.dimen.padding_modal_page_poster
            applyPaddingForSquare || applyPaddingForStandard -> R.dimen.padding_modal_page_episode
            isLoading -> R.dimen.padding_modal_page_episode_search
            else -> R.dimen.padding_start_modal_page
        }
        rowGrid.findViewById<HorizontalGridView>(R.id.row_content)?.let { gridView ->
            gridView.setPadding(
                arguments.context.resources.getDimensionPixelSize(dimen),
                gridView.paddingTop,
                gridView.paddingRight,
                gridView.paddingBottom
            )
        }
    }

    /**
     * Applies only inside LunaModalActivity: rowGrid gets the default modal start padding, and the
     * inner row gets the count-based padding.
     */
    private fun applyModalActivityPadding(componentRenderer: ComponentRenderer) {
        val size = componentRenderer.items.size
        if (arguments.context is LunaModalActivity) {
            rowGrid.run {
                setPadding(
                    arguments.context.resources.getDimensionPixelSize(R.dimen.padding_start_modal_page),
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }
            applyPaddingForItemCount(size)
        }
    }

    /**
     * Halves the width difference with integer division that truncates toward zero; search pages
     * add the constant. For example, 860 - 1920 = -1060 gives -530, or -294 on a search page.
     */
    private fun Int.clampDeviceOffset(): Int {
        return if (isLoading) {
            this / 2 + CONTENT_PAGE_CENTERED_WIDGET_OFFSET
        } else {
            this / 2
        }
    }

    /**
     * Uses the nav host fragment's width from the activity root, and falls back to rowGrid's
     * parent width when that view cannot be found.
     */
    private val parentWidth: Int?
        get() = rowGrid.getActivity()?.findRootView()?.findViewById<View>(
            R.id.lunaNavHostFragment
        )?.width ?: (rowGrid.parent as? View)?.width

    /**
     * Like alignmentOffset, this is read fresh on each access and is null only without resources;
     * templates not listed use grid_4.
     */
    private val cardSpacing: Int?
        get() {
            val resourceId = when (CardTemplate.fromId(templateId)) {
                CardTemplate.STANDARD_PRIMARY,
                CardTemplate.EXTENDED_PRIMARY,
                CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE,
                CardTemplate.EXTENDED_SECONDARY -> R.dimen.standard_card_horizontal_spacing
                CardTemplate.POSTER_SECONDARY -> R.dimen.poster_secondary_card_horizontal_spacing
                CardTemplate.POSTER_PRIMARY -> R.dimen.poster_primary_card_horizontal_spacing
                CardTemplate.STANDARD_SECONDARY -> R.dimen.standard_secondary_card_horizontal_spacing
                CardTemplate.CIRCLE -> R.dimen.card_network_horizontal_spacing
                CardTemplate.SQUARE_SECONDARY -> R.dimen.grid_8
                else -> R.dimen.grid_4
            }
            return arguments.context.resources?.getDimensionPixelSize(resourceId)
        }

    companion object {
        // Extra horizontal shift applied to the centered grid on search pages
        private const val CONTENT_PAGE_CENTERED_WIDGET_OFFSET = 236
    }
}
