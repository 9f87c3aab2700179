/*
 * Shows a row of tabs, one for each collection of a ComponentRenderer, inside a vertical leanback
 * grid, and reports tab selection to a click listener and to analytics. bind builds
 * TabbedPageTabsContainerModel items with createTabItems, then wraps them in a single ListRow that
 * TabsPresenter draws. In search mode, tabs for empty collections are dropped, and a query with no
 * results hides the grid and asks the search fragment to show its no-results state. TabsPresenter
 * handles D-pad keys on each tab. A released left or right key selects that tab, which updates the
 * shared selectedPosition, notifies the listener, fires click, search and browse events, and
 * re-binds the tabs so the selected title is recolored. The query field links bind to search
 * tracking, because a tab selection counts as a search result only while query matches the
 * renderer's screenName.
 */
package com.veltavo.plus.ui.components.views.tabbed.page

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.data.models.FeatureAvailability
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.presentation.fragments.SearchDboardFragment
import com.veltavo.plus.presentation.fragments.SearchFragment
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodels.SearchViewModel2
import com.veltavo.plus.ui.components.mappers.toAnalyticsType
import com.veltavo.plus.ui.components.mappers.toAnalyticsTypeWithLink
import com.veltavo.plus.ui.components.views.ItemDiffUtil
import com.veltavo.plus.ui.components.views.atom.AtomEditText
import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.ui.components.views.tabbed.TabbedRowPresenter
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabbedPageViewHolder(view: View, arguments: ComponentTemplate.ViewArguments, private val isSearch: Boolean) : ComponentViewHolder(view) {

    private val clickListener: ComponentRenderer.ItemSelectedListener = arguments.itemClickListener
    /**
     * Index into componentRenderer.items of the chosen collection, not the tab index.
     * TabsPresenter writes it before re-binding, and bindTabTitle reads it to choose each title's
     * color.
     */
    var selectedPosition: Int = 0

    /**
     * The when runs while the holder is being built, so an owner that is neither a
     * ComponentActivity nor a Fragment throws IllegalArgumentException at construction, not on
     * first access.
     */
    private val pageViewModel: SearchViewModel2 by when (val viewModelStoreOwner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<SearchViewModel2>()
        is Fragment -> viewModelStoreOwner.viewModel<SearchViewModel2>()
        else -> throw IllegalArgumentException()
    }

    private val tabbedViewModel: AnalyticsViewModel by when (val viewModelStoreOwner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }
    /**
     * Its start timestamp is set in onTabSelected and read in selectTab, so browse timing covers
     * the span from a tab key release to the tab switch.
     */
    private val loadTimer: ScreenLoadTimer by lazy { ScreenLoadTimer() }

    /**
     * Assigned only by showTabs. trackSearchTabSelection reads it, which is safe only after bind
     * has shown tabs at least once.
     */
    private lateinit var listRow: ListRow

    /**
     * Last screenName handled in search mode. bind skips work when it is unchanged, and tab
     * selection is tracked as a search result only while it matches.
     */
    private var query: String? = null

    class TabbedPageTabsContainerModel(
        val collectionItem: CollectionItem,
        val componentRenderer: ComponentRenderer,
        val position: Int,
        val tabPosition: Int
    ) {
        /**
         * Compares by value, field by field, so ArrayObjectAdapter.indexOf in
         * trackSearchTabSelection finds a tab from an equal model and not only the same instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabbedPageTabsContainerModel) return false

            if (collectionItem != other.collectionItem) return false
            if (componentRenderer != other.componentRenderer) return false
            if (position != other.position) return false
            if (tabPosition != other.tabPosition) return false

            return true
        }

        /**
         * Mixes the fields with the usual multiplier of 31, matching the fields that equals
         * compares.
         */
        override fun hashCode(): Int {
            var result = collectionItem.hashCode()
            result = result * 31 + componentRenderer.hashCode()
            result = result * 31 + position
            result = result * 31 + tabPosition
            return result
        }

        override fun toString(): String {
            return "TabbedPageTabsContainerModel(collectionItem=$collectionItem, componentRenderer=$componentRenderer, position=$position, tabPosition=$tabPosition)"
        }
    }

    class SearchFilterComponentModel(
        val query: String?,
        val collections: List<CollectionItem>,
        val tabPosition: Int
    ) {
        /**
         * Index of the first collection that has items, or -1 if none. For item counts [0, 4, 2],
         * this gives 1.
         */
        val firstNonEmptyIndex: Int = collections.indexOfFirst { it.collection?.items.orEmpty().isNotEmpty() }

        fun getItemCountAtTab(): Int {
            // Returns 0 when tabPosition is out of range or the collection or its items are null.
            return collections.getOrNull(tabPosition)?.collection?.items?.size ?: 0
        }

        /**
         * True when any collection holds at least one item. Null collections count as empty.
         */
        fun hasItems(): Boolean {
            return collections
                .flatMap { it.collection?.items.orEmpty() }
                .isNotEmpty()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchFilterComponentModel) return false

            if (query != other.query) return false
            if (collections != other.collections) return false
            if (tabPosition != other.tabPosition) return false

            return true
        }

        override fun hashCode(): Int {
            var result = query?.hashCode() ?: 0
            result = result * 31 + collections.hashCode()
            result = result * 31 + tabPosition
            return result
        }

        override fun toString(): String {
            return "SearchFilterComponentModel(query=$query, collections=$collections, tabPosition=$tabPosition)"
        }
    }

    private val gridView: VerticalGridView = view as VerticalGridView
    /**
     * Presenter for the outer row that holds the tabs, set to a single row with no header, shadow
     * or select effect.
     */
    private val tabsGridView: TabbedRowPresenter = TabbedRowPresenter(0).apply {
        headerPresenter = null
        setNumRows(1)
        shadowEnabled = false
        selectEffectEnabled = false
    }

    private val tabsArrayAdapter: ArrayObjectAdapter = ArrayObjectAdapter(tabsGridView)
    private val itemBridgeAdapter: ItemBridgeAdapter = ItemBridgeAdapter(tabsArrayAdapter)
    /**
     * Searches use focus navigation, which lets onTabKey consume DOWN on a tab that has no items.
     */
    private val tabsPresenter = TabsPresenter(
        arguments.itemClickListener,
        parentView = this,
        isFocusNavigation = isSearch,
        focusListener = arguments.focusListener,
        arguments = arguments,
        parentRootView = arguments.parent
    )

    class TabsPresenter(
        private val clickListener: ComponentRenderer.ItemSelectedListener,
        private val parentView: TabbedPageViewHolder,
        private val parentRootView: ViewGroup,
        private val isFocusNavigation: Boolean,
        private val focusListener: ComponentRenderer.ItemCountProvider,
        arguments: ComponentTemplate.ViewArguments
    ) : Presenter() {

        private val viewModel: AnalyticsViewModel by when (val viewModelStoreOwner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            is Fragment -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }

        override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
            val tabLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tabbed_page_tabs_container_tv, parent, false)

            return Presenter.ViewHolder(tabLayout)
        }

        // Keys drive selection for every tab. A click listener is added only when accessibility is
        // on, so clicks from accessibility services also select the tab.
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
            val tabItem = item as? TabbedPageTabsContainerModel
            val titleAtomText = viewHolder?.view?.findViewById<AtomText>(R.id.text_genre_title)
            bindTabTitle(titleAtomText, tabItem)

            val context = viewHolder?.view?.context
            if (context != null && context.isAccessibilityEnabled()) {
                viewHolder?.view?.setOnClickListener {
                    onTabSelected(tabItem)
                }
            }

            viewHolder?.view?.setOnKeyListener { _, keyCode, event ->
                onTabKey(tabItem, keyCode, event)
            }

            setTabFocusBackground(viewHolder)
        }

        override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) = Unit

        // Left and right act only on ACTION_UP: the DOWN event returns false so the grid can move
        // focus, and the UP event selects the tab that now has focus. Any other key is left alone,
        // except DOWN on an empty search tab, which is consumed so focus cannot move into empty
        // content.
        private fun onTabKey(tab: TabbedPageTabsContainerModel?, keyCode: Int, event: KeyEvent): Boolean {
            return when {
                keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_DPAD_LEFT -> if (!isFocusNavigation) false
                else { // is the search page
                    // consume DOWN on a tab without items
                    if (tab?.collectionItem?.collection?.items.orEmpty().isEmpty() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        true
                    } else false
                }
                event.action == KeyEvent.ACTION_UP -> {
                    onTabSelected(tab)
                    true
                }
                else -> false
            }
        }

        // selectedPosition is set before selectTab re-binds the tabs, so the titles are recolored
        // against the new position.
        private fun selectTabItem(item: TabbedPageTabsContainerModel) {
            parentView.selectedPosition = item.position
            requestRowFocus()
            clickListener.onItemSelected(item.componentRenderer, item.position)
            trackTabSelection(item)
            // Only in search mode, and only while the stored query still belongs to this renderer,
            // is the selection also reported as a search result.
            if (isFocusNavigation && parentView.query == item.componentRenderer.screenName) {
                trackSearchTabSelection(parentView, item)
            }

            parentView.selectTab(item)
        }

        private fun trackSearchTabSelection(viewHolder: TabbedPageViewHolder, item: TabbedPageTabsContainerModel) {
            val model = SearchFilterComponentModel(
                query = item.componentRenderer.screenName,
                collections = item.componentRenderer.items,
                tabPosition = item.position
            )
            // The index is taken from the tab list in the current ListRow, and it is -1 if the
            // item is no longer there.
            val index = (viewHolder.listRow.adapter as ArrayObjectAdapter).indexOf(item)
            viewHolder.pageViewModel.trackSearchResults(model, index, item.position)
        }

        // The keyboard flag is cleared before the null check, so every tab key release clears it.
        private fun onTabSelected(tab: TabbedPageTabsContainerModel?) {
            AtomEditText.keyboardShown = false
            if (tab != null) {
                parentView.loadTimer.setContentLoadStartTimestamp()
                val tabItemsSize = tab.componentRenderer.items.size
                val position = tab.position
                // Rejects positions outside the renderer's items, for example 5 when there are
                // only 5 items.
                if (position in 0 until tabItemsSize) {
                    selectTabItem(tab)
                }
            }
        }

        private fun trackTabSelection(item: TabbedPageTabsContainerModel) {
            viewModel.triggerClickEvent(
                element = ElementType2.SELECTNETWORK.value,
                contentId = item.collectionItem.id,
                locationPosition = item.position,
                targetScreen = PageType.TABBEDCONTENT.value,
                contentType = item.collectionItem.resolveKind.toAnalyticsTypeWithLink(),
                name = viewModel.getCurrentScreen(),
                linkText = item.collectionItem.collection?.title.orEmpty(),
                parentCollectionId = item.componentRenderer.screenName
            )
        }

        // Looks at the child at index 2 of the parent RecyclerView's layout manager. When that
        // child holds a row_content grid, the focus listener's item count is reset to 0.
        private fun requestRowFocus() {
            parentRootView.let { parent ->
                val rv = (parent as? RecyclerView)
                val vh = rv?.layoutManager?.getChildAt(2)

                vh?.findViewById<HorizontalGridView>(R.id.row_content)?.let {
                    it.selectedPosition
                    focusListener.itemCount = 0
                }
            }
        }

        private fun bindTabTitle(textView: AtomText?, tabbedPageTabsContainerModel: TabbedPageTabsContainerModel?) {
            if (textView != null) {
                textView.text = tabbedPageTabsContainerModel?.collectionItem?.collection?.title
                val unselectedTextColor = textView.context?.let { ContextCompat.getColor(it, R.color.neutral_10_alpha60) }
                val selectedTextColor = textView.context?.let { ContextCompat.getColor(it, R.color.neutral_10) }

                // Only the tab whose position equals the holder's selectedPosition gets the
                // selected color. Every other tab gets the other color. A null model never
                // matches.
                if (tabbedPageTabsContainerModel?.position == parentView.selectedPosition) {
                    selectedTextColor?.let { textView.setTextColor(it) }
                } else {
                    unselectedTextColor?.let { textView.setTextColor(it) }
                }
            }
        }

        private fun setTabFocusBackground(viewHolder: Presenter.ViewHolder?) {
            // Only gaining focus changes the background. Losing focus leaves the view as it is.
            viewHolder?.view?.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.bg_round_focus)
                }
            }
        }
    }

    init {
        // The outer grid's adapter is set once here. Later binds replace only the rows inside
        // tabsArrayAdapter.
        gridView.adapter = itemBridgeAdapter
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        // Search mode does nothing unless the screenName differs from the last query handled.
        // Non-search mode rebuilds the tabs on every bind.
        if (isSearch && query != componentRenderer.screenName) {
            query = componentRenderer.screenName
            val model = SearchFilterComponentModel(
                query = componentRenderer.screenName,
                collections = componentRenderer.items,
                tabPosition = 0
            )
            // The first report for a new query uses index 0 and tab -1, since no tab has been
            // chosen yet.
            pageViewModel.trackSearchResults(model, 0, -1)
            if (model.hasItems()) {
                showTabs(componentRenderer)
                // showTabs resets selectedPosition to 0, so it is set again afterwards to the
                // first non-empty collection. With counts [0, 4, 2], both the listener and
                // selectedPosition receive 1.
                clickListener.onItemSelected(componentRenderer, model.firstNonEmptyIndex)
                selectedPosition = model.firstNonEmptyIndex
            } else {
                // Clearing query lets a later bind with this same screenName pass the check above
                // again, so the no-results handling can repeat.
                query = ""
                applySearchQuery(model.query)
            }
        } else if (!isSearch) {
            showTabs(componentRenderer)
        }
    }

    private fun showTabs(componentRenderer: ComponentRenderer) {
        gridView.visibility = View.VISIBLE
        val headerItem = HeaderItem(componentRenderer.displayTitle)
        val genres = createTabItems(componentRenderer)
        // Each bind gets a fresh row adapter, and setItems then diffs the single ListRow against
        // the previous one.
        val listRowAdapter = ArrayObjectAdapter(tabsPresenter)
        listRowAdapter.addAll(0, genres)
        selectedPosition = 0
        listRow = ListRow(headerItem, listRowAdapter)
        tabsArrayAdapter.setItems(listOf(listRow), ItemDiffUtil.diffCallback)
    }

    private fun createTabItems(componentRenderer: ComponentRenderer): List<TabbedPageTabsContainerModel> {
        // Counts only the tabs actually added, so tabPosition is the index in the tab grid while
        // position stays the index in componentRenderer.items.
        var containerPosition = 0
        return mutableListOf<TabbedPageTabsContainerModel>().apply {

            componentRenderer.items.forEachIndexed { index, it ->
                if (isSearch && !it.collection?.items.orEmpty().isNotEmpty()) {
                    return@forEachIndexed
                }
                add(
                    TabbedPageTabsContainerModel(
                        collectionItem = it,
                        componentRenderer = componentRenderer,
                        position = index,
                        tabPosition = containerPosition++
                    )
                )
            }
        }
    }

    private fun selectTab(item: TabbedPageTabsContainerModel) {
        // Every item in the presenter's grid is re-bound so each title picks up the color for the
        // new selectedPosition.
        val adapter = tabsGridView.gridView?.adapter as ItemBridgeAdapter
        val count = adapter.itemCount
        (0 until count).forEach {
            adapter.notifyItemChanged(it)
        }

        // Posted so that the grid's selection moves to the tab's tabPosition after the re-bind
        // requests above are queued.
        tabsGridView.gridView?.post {
            item.let {
                // Update current tab indicator
                notifyTabChanged(this, it)
            }
        }
        val contentLoadTime = loadTimer.getContentLoadTime()
        val screenPaintStartTime = loadTimer.getScreenPaintStartTimestamp()
        // The browse event covers the span from the paint start to the paint start plus the
        // measured content load time. A missing id or kind becomes an empty string.
        tabbedViewModel.triggerBrowseEvent(
            screenPaintStartTime,
            screenPaintStartTime + contentLoadTime,
            item.collectionItem.id.orEmpty(),
            item.collectionItem.resolveKind.toAnalyticsType().orEmpty()
        )
    }

    private fun notifyTabChanged(parentView: TabbedPageViewHolder, tabbedPageItemData: TabbedPageTabsContainerModel) {
        // Uses tabPosition rather than position, because the grid holds only the tabs that
        // createTabItems added.
        parentView.tabsGridView.gridView?.setSelectedPosition(tabbedPageItemData.tabPosition)
    }

    private fun applySearchQuery(query: String?) {
        // The grid is hidden first, so it stays hidden even if no matching fragment is found.
        gridView.visibility = View.GONE
        gridView.context.getActivity()?.let {
            // The feature session must equal a successful Enabled result to use
            // SearchDboardFragment. Any other result, including a failure, goes to SearchFragment.
            // If the tagged view's fragment is not of the expected type, nothing is shown.
            if (pageViewModel.dboardFeatureConfigRepository.getSession() == Result.success(FeatureAvailability.Enabled)) {
                (it.findRootView()
                    ?.findViewWithTag<View>(gridView.context.getString(R.string.searchRootView))
                    ?.findFragment<Fragment>() as? SearchDboardFragment)
                    ?.showNoResults(query)
            } else {
                (it.findRootView()
                    ?.findViewWithTag<View>(gridView.context.getString(R.string.searchRootView))
                    ?.findFragment<Fragment>() as? SearchFragment)
                    ?.showNoResultsError(query.orEmpty())
            }
        }
    }

    companion object
}
