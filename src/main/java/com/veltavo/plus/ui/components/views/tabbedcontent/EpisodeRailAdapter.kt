/*
 * Shows a horizontal rail of episode models, where each bound row gets a click handler and a focus
 * handler, and every bind also reports the item to analytics. A click stores the row index in
 * selectedIndex, sends a click analytics event, subscribes to three ProfileViewModel event streams
 * and then hands the item to that view model. Whichever stream fires first runs its handler, which
 * clears all three subscriptions. Focusing the row one page-size from the end asks the pagination
 * listener for the next page. Assigning itemsList redraws the whole rail.
 */
package com.veltavo.plus.ui.components.views.tabbedcontent

import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity
import com.veltavo.plus.presentation.activities.TVMissingEntitlementActivity
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import com.veltavo.plus.ui.components.utils.animateScale
import com.veltavo.plus.ui.components.views.ItemBinder
import com.veltavo.utils.AppSettings
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * Represents a generic rail adapter for episode list.
 *
 * @param VH Represents the [EpisodeViewHolder] used by the adapter.
 * @param listener A listener that is called when an item is clicked.
 * @param argument The arguments of the rendered view.
 */
abstract class EpisodeRailAdapter<VH : EpisodeRailAdapter.EpisodeViewHolder>(
    internal var listener: ItemBinder<ListVideoModel>? = null,
    internal val argument: ComponentTemplate.ViewArguments,
    internal val onEndReached: (() -> Unit)? = null
) : RecyclerView.Adapter<VH>(),
    KoinComponent {

    /**
     * The when runs while the adapter is being constructed, so an owner that is neither a
     * ComponentActivity nor a Fragment makes construction throw IllegalArgumentException. The view
     * model itself is resolved through Koin only on first access.
     */
    private val episodeViewModel: ProfileViewModel by when (val owner = argument.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<ProfileViewModel>()
        is Fragment -> owner.viewModel<ProfileViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val playerAnalyticsViewModel: AnalyticsViewModel by when (val owner = argument.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
        is Fragment -> owner.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Every assignment, even of an equal list, triggers notifyDataSetChanged through
     * EpisodeItemsProperty.
     */
    internal var itemsList: List<ListVideoModel> by EpisodeItemsProperty(adapter = this)
    /**
     * Index of the last clicked row. Later view model events and the click analytics read it, so
     * it must be set before either runs.
     */
    internal var selectedIndex: Int = 0

    // Contains all the active subscriptions. This is used so that we can easily clear
    // active subscriptions.
    private val disposables = CompositeDisposable()

    /**
     * Only its page config is read: the page size sets the focus threshold and hasNextPage gates
     * loading.
     */
    internal var paginator: ComponentRenderer? = null

    override fun getItemCount(): Int = itemsList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(itemsList[position], position)
        // The listener captures the position given at bind time, so the stored index is only as
        // current as the last bind of this row.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            reportSelectionAnalytics()
            openSelectedItem()
        }
        // Checks if last episode is focused to load next page
        holder.itemView.onFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
            val background = focusedView.findViewById<ConstraintLayout>(
                R.id.frameEpisodeLyt
            )
            background.animateScale(hasFocus)
            val paginator = paginator
            // Falls back to 1 when there is no paginator or the page size is not positive. With 30
            // items and a page size of 10 the threshold is 20, so focusing row 20 requests a page.
            // With no page size it is 29, the last row.
            val offset = if ((paginator?.pageConfig?.pageSize ?: 0) > 0) {
                (paginator?.pageConfig?.pageSize ?: 1)
            } else {
                1
            }

            // When itemCount is below the offset the threshold is negative, and no row ever
            // matches.
            val lastPositionTreshold = itemCount - offset
            if (hasFocus && position == lastPositionTreshold) {
                loadNextPage(paginator, PaginationListener.RequestType.Forced)
            }
        }
        // Runs on every bind, including rebinds during scrolling, not only on clicks.
        playerAnalyticsViewModel.trackVideoClick(itemsList[position], position)
    }

    private fun openSelectedItem() {
        val content = itemsList[selectedIndex] as? ListVideoModel
        if (content != null) {
            // Subscribing before handleItemClick lets the handlers see events the click produces.
            subscribeToViewModels()

            episodeViewModel.handleItemClick(content)
        }
    }

    private fun loadNextPage(paginator: ComponentRenderer?, requestType: PaginationListener.RequestType) {
        // Without a paginator, or when hasNextPage is false, the request and onEndReached are both
        // skipped.
        if (paginator != null && paginator.pageConfig?.hasNextPage() == true) {
            argument.paginationRequestListener.handlePageRequest(paginator.parentComponent, requestType)
            onEndReached?.invoke()
        }
    }

    private fun showSubscriptionGuide() {
        SubscriptionGuideActivity.start(
            context = AppSettings.context,
            subscriptionGuideDismissExtra = SubscriptionGuideActivity.SubscriptionGuideDismissalState.SignOut
        )
    }

    /**
     * Each handler clears the subscriptions, so one click leads to at most one of the three
     * outcomes.
     */
    private val onMissingEntitlementRequested: (Unit) -> Unit = { it ->
        TVMissingEntitlementActivity.start(
            context = AppSettings.context?.applicationContext
        )
        clearSubscriptions()
    }

    private val onSubscriptionGuideRequested: (Unit) -> Unit = {
        showSubscriptionGuide()
        clearSubscriptions()
    }

    private val onContentEvent: (Any) -> Unit = {
        val content = (it as? ListVideoModel)
        content?.let { contentModel ->
            playerAnalyticsViewModel.setScreenDetail(contentModel.title.orEmpty())
            // Passes the index recorded by the last click, not the position the event came from.
            listener?.bind(contentModel, selectedIndex)
        }
        clearSubscriptions()
    }

    private fun subscribeToViewModels() {
        // Clearing first keeps repeated clicks from piling up handlers on the same streams.
        clearSubscriptions()

        with(disposables) {
            addAll(
                episodeViewModel.itemEvent.subscribe(onContentEvent),
                episodeViewModel.noItemEvent.subscribe(onSubscriptionGuideRequested),
                episodeViewModel.subscriptionRequiredEvent.subscribe(onMissingEntitlementRequested)
            )
        }
    }

    private fun clearSubscriptions() {
        disposables.clear()
    }

    abstract class EpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(content: ListVideoModel, index: Int)
    }

    /**
     * Keeps a reference to the adapter so every list change can trigger a full redraw.
     */
    private class EpisodeItemsProperty(
        defaultValue: List<ListVideoModel> = emptyList(),
        private var adapter: EpisodeRailAdapter<*>
    ) : ObservableProperty<List<ListVideoModel>>(defaultValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ListVideoModel>,
            newValue: List<ListVideoModel>
        ) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A Video item maps to episode details, "video" and the video page, and every other type maps
     * to shows, "show" and the show page. A universal id is sent only for Show items and is empty
     * otherwise.
     */
    fun reportSelectionAnalytics() {
        val content = itemsList[selectedIndex]

        val showId = if (content.type == CollectionType.Show) content.universalId else ""

        val elementTypeValue = when (content.type) {
            CollectionType.Video -> ElementType2.EPISODEDETAILS
            else -> ElementType2.SHOWS
        }

        val contentTypeValue = when (content.type) {
            CollectionType.Video -> "video"
            else -> "show"
        }

        val contentPageValue = when (content.type) {
            CollectionType.Video -> AnalyticsPage.VIDEO
            else -> AnalyticsPage.SHOW
        }

        playerAnalyticsViewModel.triggerClickEvent(
            element = elementTypeValue.value,
            contentId = content.id,
            universalId = showId,
            locationPosition = selectedIndex,
            locationContainer = PageType.CONTENTGRID.value,
            contentType = contentTypeValue,
            targetScreen = contentPageValue.value,
            name = content.title,
            railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
            linkText = content.parentName,
            isPersonalized = content.personalized
        )
    }
}
