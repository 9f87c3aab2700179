/*
 * Shows a horizontal row of link tabs for a TV tabbed page inside a Leanback VerticalGridView,
 * with exactly one tab position held as selected. bind wraps each renderer item in a
 * LinksComponentModel carrying its index and feeds a single ListRow into the outer adapter, while
 * NetworkFilterPresenter draws each tab as an image or as text and styles it by comparing its
 * position with the holder's selectedIndex. The selection changes from two sides: the shared
 * TabbedPageViewModel's selected-tab LiveData, and a D-pad release or accessibility click on a
 * tab, which goes through updateTab. The LiveData path and every bind report page-view and browse
 * analytics, while a tab switch reports a click event.
 */
package com.veltavo.plus.ui.components.views.tabbed.links

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.presentation.viewmodel.TabbedPageViewModel
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.views.ContentItemIdAdapter
import com.veltavo.plus.ui.components.views.ItemDiffUtil
import com.veltavo.plus.ui.components.views.atom.AtomImage
import com.veltavo.plus.ui.components.views.tabbed.TabbedRowPresenter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The item view must be a VerticalGridView, and the arguments' viewModelStoreOwner must be a
 * ComponentActivity or Fragment, otherwise construction fails.
 */
class LinksViewHolder(
    view: View,
    private val arguments: ComponentTemplate.ViewArguments
) : ComponentViewHolder(view) {

    /**
     * The when runs while the holder is constructed, so an unsupported owner throws
     * IllegalArgumentException right away; activity and fragment owners both resolve
     * TabbedPageViewModel through Koin.
     */
    private val viewModel: TabbedPageViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity ->
            owner.viewModel<TabbedPageViewModel>()
        is Fragment ->
            owner.viewModel<TabbedPageViewModel>()
        else -> {
            throw IllegalArgumentException()
        }
    }

    /**
     * Throws ClassCastException if the inflated view is not a VerticalGridView.
     */
    private val gridView = view as VerticalGridView
    /**
     * Created on first use; updateTab marks the content load start on it and updateHeader reads
     * its load and paint times.
     */
    private val loadTimer: ScreenLoadTimer by lazy { ScreenLoadTimer() }
    /**
     * Presents the single ListRow; its gridView is the inner horizontal grid that the selection
     * observer and refreshItems reach into, and it is null until the row has been laid out.
     */
    private val tabRowView = TabbedRowPresenter(3).apply { shadowEnabled = false }
    private val itemAdapter =
        ArrayObjectAdapter(tabRowView)
    /**
     * Bridges the one-row outer adapter to the VerticalGridView; installed in init.
     */
    private val itemBridgeAdapter = ItemBridgeAdapter(itemAdapter)
    private val tabViewModel: AnalyticsViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity ->
            owner.viewModel<AnalyticsViewModel>()
        is Fragment ->
            owner.viewModel<AnalyticsViewModel>()
        else -> {
            throw IllegalArgumentException()
        }
    }
    /**
     * Null until the first bind and replaced only when the renderer changes, so updateHeader
     * reports nothing before the first bind.
     */
    private var rowAdapter: ContentItemIdAdapter? = null
    private var networkPresenter: NetworkFilterPresenter? = null
    private var lastRenderer: ComponentRenderer? = null
    /**
     * Index into rowAdapter of the selected tab; written by the LiveData observer and updateTab,
     * read by the presenter for styling, key handling and tab switching.
     */
    var selectedIndex = 0

    /**
     * If the inner grid does not exist yet, only selectedIndex and analytics update; otherwise the
     * grid moves to the tab and every item is notified so each redraws its selected or unselected
     * style.
     */
    private val selectedPositionLiveData = Observer<Int> { selected ->
        selectedIndex = selected
        tabRowView.gridView?.apply {
            selectedPosition = selectedIndex
            scrollToPosition(selectedPosition)
            (adapter as? ItemBridgeAdapter)?.let {
                it.notifyItemRangeChanged(0, it.itemCount)
            }
        }

        updateHeader()
    }

    init {
        gridView.adapter = itemBridgeAdapter
        // Observation is tied to the caller's lifecycle owner, so the observer also receives the
        // current selected index once it becomes active.
        viewModel.getSelectedTabIndex().observe(arguments.lifecycleOwner, selectedPositionLiveData)
    }

    /**
     * Identity is the position alone, so a different link at the same index counts as the same
     * item and is only rebound; contents use data-class equality, which includes the renderer.
     */
    private val itemDiffCallback = object : DiffCallback<LinksComponentModel>() {
        override fun areItemsTheSame(oldItem: LinksComponentModel, newItem: LinksComponentModel): Boolean =
            oldItem.position == newItem.position

        override fun areContentsTheSame(oldItem: LinksComponentModel, newItem: LinksComponentModel): Boolean =
            oldItem == newItem
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        val headerItem = HeaderItem(componentRenderer.displayTitle)
        // Every renderer item is cast to CollectionItem; any other type throws ClassCastException.
        val items = componentRenderer.items.mapIndexed { position, collectionItem ->
            LinksComponentModel(collectionItem as CollectionItem, componentRenderer, position)
        }

        // A new presenter and adapter are built on the first bind or when the renderer's
        // stableHash changes. Otherwise the old adapter is kept so setItems diffs the new list
        // against the previous one; for example, a repeated bind with the same hash and one
        // changed title rebinds only that tab.
        if (lastRenderer?.stableHash() != componentRenderer.stableHash() || rowAdapter == null) {
            networkPresenter = NetworkFilterPresenter(
                arguments.itemClickListener,
                this,
                arguments.viewModelStoreOwner
            )
            rowAdapter = ContentItemIdAdapter(networkPresenter!!)
        }

        rowAdapter?.apply {
            setItems(items, itemDiffCallback)
            val row = ListRow(headerItem, this)
            // The outer adapter always holds a list of exactly one row, diffed with ItemDiffUtil's
            // callback.
            itemAdapter.setItems(listOf(row), ItemDiffUtil.diffCallback)
        }

        lastRenderer = componentRenderer
        // Runs after lastRenderer is stored, and reports analytics for the tab at the current
        // selectedIndex.
        updateHeader()
    }

    /**
     * Rebinds every item of the tab row so the selection state is redrawn
     */
    private fun refreshItems() {
        (tabRowView.gridView?.adapter as? ItemBridgeAdapter)?.let {
            // Notifies each position separately, so every tab is rebound and rereads selectedIndex
            // for its background, alpha and text color.
            for (i in 0 until it.itemCount) {
                it.notifyItemChanged(i)
            }
        }
    }

    /**
     * Does nothing unless rowAdapter holds a LinksComponentModel at selectedIndex. The page title
     * falls back from the link title to its alias and then to an empty string, and a missing link
     * id is sent as empty.
     */
    private fun updateHeader() {
        (rowAdapter?.get(selectedIndex) as? LinksComponentModel)?.also { item ->
            val title = item.collectionItem.link?.title ?: item.collectionItem.link?.alias
            tabViewModel.trackPageView(title ?: "")
            tabViewModel.triggerBrowseEvent(
                loadTimer.contentLoadTime,
                loadTimer.screenPaintTime,
                item.collectionItem.link?.id ?: ""
            )
        }
    }

    /**
     * position is the item's index in the renderer's list; it serves as diff identity and is
     * compared with selectedIndex wherever selection matters.
     */
    internal data class LinksComponentModel(
        val collectionItem: CollectionItem,
        val componentRenderer: ComponentRenderer,
        val position: Int
    )

    internal class NetworkFilterPresenter(
        private val clickListener: ComponentRenderer.ItemSelectedListener,
        private val linksViewTV: LinksViewHolder,
        viewModelStoreOwner: ViewModelStoreOwner
    ) : Presenter() {

        private val viewModel: AnalyticsViewModel by when (viewModelStoreOwner) {
            is ComponentActivity ->
                viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            is Fragment ->
                viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            else -> {
                throw IllegalArgumentException()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val rootView = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_network_filter_tv,
                    parent, false
                )

            return ViewHolder(rootView)
        }

        /**
         * A tab shows its image only when the link's first image has a non-empty src. For example,
         * images present but the first src is empty gives a null-or-empty url, so the text is
         * visible and the image hidden and cleared.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
            val itemModel = item as? LinksComponentModel
            val channelImageView = viewHolder?.view?.findViewById<AtomImage>(R.id.image_channel)
            val channelTextView = viewHolder?.view?.findViewById<TextView>(R.id.text_channel)

            val text = itemModel?.collectionItem?.link?.title
            val hasImages = !itemModel?.collectionItem?.link?.images.isNullOrEmpty()
            val url = if (hasImages) {
                itemModel?.collectionItem?.link?.images?.first()?.src
            } else {
                null
            }
            val isTextOnly = url.isNullOrEmpty()

            channelTextView?.apply {
                visibility = if (isTextOnly) View.VISIBLE else View.GONE
                this.text = text
                contentDescription = text
            }

            channelImageView?.apply {
                visibility = if (isTextOnly) View.GONE else View.VISIBLE
                contentDescription = text
            }

            // Text color is applied last because it only affects a text view that is already
            // visible, which depends on the visibility set above and on the image load callbacks.
            setupKeyListeners(viewHolder, itemModel)
            setClickListener(viewHolder, itemModel)
            setBackground(viewHolder, itemModel)
            setupAtomImage(channelImageView, itemModel, url, channelTextView)
            channelTextView.setTextColor(itemModel)
        }

        /**
         * Nothing is released here; the key, click and focus listeners are replaced on the next
         * bind.
         */
        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        }

        private fun setupKeyListeners(viewHolder: ViewHolder?, itemModel: LinksComponentModel?) {
            // Key-down events return false so default focus navigation still runs; only the
            // release of a navigation key switches to this listener's tab and is consumed.
            viewHolder?.view?.setOnKeyListener { _, keyCode, keyEvent ->
                var handled = true

                // The tab only switches when the key is released
                if (isTabNavigationKey(keyCode) && keyEvent.action == KeyEvent.ACTION_UP) {
                    updateTab(itemModel)
                } else {
                    handled = false
                }

                handled
            }
        }

        private fun isTabNavigationKey(keyCode: Int): Boolean {
            // && binds tighter than ||, so D-pad right always counts, while D-pad left counts only
            // when selectedIndex is not 0; with tab 0 selected, left returns false and the event
            // is not consumed.
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT && linksViewTV.selectedIndex != 0
        }

        private fun setClickListener(viewHolder: ViewHolder?, itemModel: LinksComponentModel?) {
            // Click selection is wired only while accessibility is enabled; otherwise tabs switch
            // through the key listener alone.
            if (viewHolder?.view?.context != null &&
                viewHolder.view.context.isAccessibilityEnabled()
            ) {
                viewHolder.view.setOnClickListener {
                    updateTab(itemModel)
                }
            }
        }

        private fun setBackground(viewHolder: ViewHolder?, itemModel: LinksComponentModel?) {
            // Three backgrounds: selected and focused, selected but unfocused, and unselected. The
            // initial value is always overwritten by one of the branches.
            viewHolder?.view?.apply {
                var focussedDrawable = R.drawable.channel_background_selected_unfocussed
                if (itemModel?.position == linksViewTV.selectedIndex) {
                    focussedDrawable = if (hasFocus()) {
                        R.drawable.channel_background_selected_focussed
                    } else {
                        R.drawable.channel_background_selected_unfocussed
                    }
                } else {
                    focussedDrawable = R.drawable.channel_background_unselected
                }

                background = ContextCompat.getDrawable(context, focussedDrawable)
            }

            // selectedIndex is read when focus changes rather than at bind time, so the style
            // follows any selection made after binding.
            viewHolder?.view?.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    val focussedDrawable = if (itemModel?.position == linksViewTV.selectedIndex) {
                        if (hasFocus) {
                            R.drawable.channel_background_selected_focussed
                        } else {
                            R.drawable.channel_background_selected_unfocussed
                        }
                    } else {
                        R.drawable.channel_background_unselected
                    }

                    view.background = ContextCompat.getDrawable(
                        view.context,
                        focussedDrawable
                    )
                }
        }

        private fun setupAtomImage(
            channelImageView: AtomImage?,
            itemModel: LinksComponentModel?,
            url: String?,
            channelTextView: TextView?
        ) {
            channelImageView?.apply {
                // The selected tab's image is fully opaque and the others are dimmed to 0.8 alpha.
                alpha = if (itemModel?.position == linksViewTV.selectedIndex) {
                    1.0f
                } else {
                    0.8f
                }

                if (url.isNullOrEmpty()) {
                    setImageDrawable(null)
                } else {
                    // If the image loads, the fallback text is hidden; if it fails, the text is
                    // shown and recolored, because setTextColor skips views that are not visible.
                    bindData(
                        ImageAtomModel(
                            imageUrl = url,
                            contentDescription = channelTextView?.text.toString(),
                            placeHolder = R.drawable.transparent_background,
                            onImageLoadSuccess = {
                                channelTextView?.visibility = View.GONE
                            },
                            onImageLoadFail = {
                                channelTextView?.visibility = View.VISIBLE
                                channelTextView.setTextColor(itemModel)
                            }
                        )
                    )
                }
            }
        }

        private fun updateTab(itemModel: LinksComponentModel?) {
            // A null model or a tab that is already selected does nothing. The load timer starts
            // before the listener is notified, and selectedIndex is updated before refreshItems so
            // the redraw uses the new tab.
            if (itemModel != null &&
                linksViewTV.selectedIndex != itemModel.position
            ) {
                linksViewTV.loadTimer.setContentLoadStartTimestamp()
                clickListener.onItemSelected(
                    itemModel.componentRenderer, itemModel.position
                )
                linksViewTV.selectedIndex = itemModel.position
                trackNetworkClick(itemModel)
                linksViewTV.refreshItems()
            }
        }

        private fun trackNetworkClick(itemModel: LinksComponentModel) {
            // contentId comes from the item's channel and may be null; linkText falls back to an
            // empty string.
            viewModel.triggerClickEvent(
                element = ElementType.SELECTNETWORK.value,
                contentId = itemModel.collectionItem.channel?.id,
                locationPosition = itemModel.position,
                targetScreen = PageType.TABBEDPAGE.value,
                contentType = "channel",
                name = viewModel.getCurrentScreen(),
                linkText = itemModel.collectionItem.link?.title.orEmpty()
            )
        }

        /**
         * Ignores a null or non-visible view; inside apply the call resolves to the platform
         * TextView.setTextColor(Int), giving the selected tab neutral_10 and the others
         * neutral_10_alpha50.
         */
        private fun TextView?.setTextColor(itemModel: LinksComponentModel?) {
            this?.takeIf { it.visibility == View.VISIBLE }?.apply {
                val unselectedColor =
                    ContextCompat.getColor(context, R.color.neutral_10_alpha50)
                val selectedColor = ContextCompat.getColor(context, R.color.neutral_10)

                setTextColor(
                    if (itemModel?.position == linksViewTV.selectedIndex) {
                        selectedColor
                    } else {
                        unselectedColor
                    }
                )
            }
        }
    }

    companion object
}
