/*
 * A TV Android view that shows a row of season buttons above a row of episodes for a show detail
 * page. bindData drives it: it sets which panes are visible, fills both adapters, then uses the
 * isFirstLoad, refreshPending and focusPending flags to choose which season and episode to select.
 * A season click goes through selectSeason, which writes the chosen filter id into the renderer's
 * parent component and asks arguments.itemClickListener to reload with a new CollectionFilter,
 * which leads to another bindData. An episode click starts playback and sets refreshPending, so
 * the binds that follow restore the season, the episode and the focus. Analytics go through
 * AnalyticsViewModel.
 */
package com.veltavo.plus.ui.components.views.tabbedcontent

import android.app.Activity
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionFilter
import com.veltavo.luna.core.models.data.Show
import java.util.Date
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.databinding.ComponentTabbedContentDetailTvBinding
import com.veltavo.plus.infrastructure.deeplink.DeepLinkState
import com.veltavo.plus.presentation.activities.TVPlayerActivity
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.ItemDetailHeroViewModel
import com.veltavo.plus.presentation.viewmodels.TabVisibilityViewModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.models.extensions.isShow
import com.veltavo.plus.ui.components.utils.setRowPaddingStart
import com.veltavo.plus.ui.components.utils.setRowWindowAlignment
import com.veltavo.plus.ui.components.views.BaseInflatingView
import com.veltavo.plus.ui.components.views.ItemBinder
import com.veltavo.plus.ui.components.views.component.hero.ItemDetailHeroBannerView
import com.veltavo.plus.ui.components.views.tabbedcontent.detail.EpisodeAdapter
import com.veltavo.plus.ui.components.views.tabbedcontent.detail.SeasonButtonAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * Both view model delegates resolve from arguments.viewModelStoreOwner while the view is being
 * constructed, so an owner that is neither a ComponentActivity nor a Fragment makes construction
 * throw IllegalArgumentException.
 */
class TabbedContentDetailComponentTV @JvmOverloads constructor(attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val arguments: ComponentTemplate.ViewArguments, private var seasonId: String? = null, extra: String? = null, private var pageName: String? = null) :
        BaseInflatingView<TabbedContentDetailComponentTV.TabbedContentComponentModel, ComponentTabbedContentDetailTvBinding>(arguments.context, attrs, defStyleAttr), LifecycleObserver, KoinComponent {

    private var componentRenderer: ComponentRenderer? = null

    private var seasonSelectionPending = false
    /**
     * Set by the ON_CREATE lifecycle event and cleared by the first bindData after it, so the
     * deep-link and active-video selection runs once per lifecycle creation.
     */
    private var isFirstLoad = false
    /**
     * Set after an episode starts playing; the next bindData clears it and sets focusPending, so
     * the bind after that one moves focus back to the episode row.
     */
    private var refreshPending = false
    private var focusPending = false
    /**
     * Stays false until the user clicks a season button, and until then trackSeasonLoad sends no
     * analytics.
     */
    private var seasonPickerVisible = false

    private val seasonsAdapter: SeasonButtonAdapter = SeasonButtonAdapter()
    /**
     * The callback turns off season selection on the season adapter.
     */
    private val episodesAdapter = EpisodeAdapter(arguments, {
        seasonsAdapter.selectable = false
        seasonSelectionPending = true
    }, false)
    /**
     * -1 means no baseline has been captured yet; updateSeasonRowPaddingStart replaces it on its
     * first run.
     */
    private var lastScrollPosition: Int = -1

    private val viewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
        is Fragment -> owner.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Looked up in the activity's root view on first access; it is null when that view is absent,
     * and then the deep-link flag is not passed on.
     */
    private val heroBannerView: ItemDetailHeroBannerView? by lazy {
        getActivity()?.findRootView()
                ?.findViewById(R.id.hero_standard_carousel)
    }

    /**
     * Created directly rather than through a store owner, so its state belongs to this view
     * instance alone.
     */
    private val seasonRowFocusHelper = ItemDetailHeroViewModel()

    private val seasonSelectorViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<TabVisibilityViewModel>()
        is Fragment -> owner.viewModel<TabVisibilityViewModel>()
        else -> throw IllegalArgumentException()
    }

    override val binding: ComponentTabbedContentDetailTvBinding =
            ComponentTabbedContentDetailTvBinding.inflate(inflater, this, true)

    private val episodeClickListener = object : ItemBinder<ListVideoModel> {
        override fun bind(itemModel: ListVideoModel, position: Int) {
            // Matches the clicked model to the renderer's item by id. The tracked id falls back to
            // the video's alternateId and then to an empty string, and the position falls back to
            // 0 when there is no renderer.
            componentRenderer?.items?.find { it.id == itemModel.id }?.let {
                trackEpisodeClick(
                    episodeId = it.id ?: it.video?.alternateId ?: "",
                    videoName = it.title.orEmpty(),
                    episodePos = componentRenderer?.items?.indexOf(it) ?: 0,
                    episodeReleaseDate = itemModel.airDate?.toString(),
                    showName = ""
                )
                it.video?.let { video -> TVPlayerActivity.launchVideo(context, video) }
                // Playback leaves this screen; when it is re-bound, this flag makes bindData
                // re-select the active video's season and episode.
                refreshPending = true
            }
        }
    }

    private val seasonClickListener = object : ItemBinder<LabelsModel> {
        override fun bind(itemModel: LabelsModel, position: Int) {
            seasonPickerVisible = true
            selectSeason(itemModel, position)
        }
    }

    init {
        // Registers the focus observer before any data is bound, so a visibility change that
        // arrives early still focuses the episode row.
        observeSeasonSelector()
        seasonsAdapter.setHasStableIds(true)
        binding.itemListSeasons.adapter = seasonsAdapter
        binding.itemListEpisodes.adapter = episodesAdapter
        episodesAdapter.listener = episodeClickListener
        seasonsAdapter.listener = seasonClickListener
        binding.itemListEpisodes.setRowPaddingStart(
            paddingStart = context.resources?.getDimensionPixelSize(R.dimen.row_padding_start_detail_episode)
                ?: 0
        )
        // Uses the same alignment that updateSeasonRowPaddingStart applies again after layout.
        binding.itemListSeasons.setRowWindowAlignment(
            3, context.resources?.getDimensionPixelSize(R.dimen.row_padding_start_season) ?: 0
        )
        seasonsAdapter.selectedPosition
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        isFirstLoad = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // bindData adds this observer on every bind; LifecycleRegistry ignores an observer it
        // already holds, and removing it on destroy stops the lifecycle from keeping this view.
        arguments.lifecycleOwner.lifecycle.removeObserver(this)
    }

    private fun setTitle(binding: ComponentTabbedContentDetailTvBinding) {
        // When displayTitle is null the title view is left as it was.
        componentRenderer?.displayTitle?.let {
            binding.titleText.apply {
                isVisible = true
                text = it
                contentDescription = it
            }
        }
    }

    /**
     * Compares the first episode's season number with the show's lowest season number. For
     * example, a first item in season 1 and seasonNumbers [3, 1, 2] give true; empty items with no
     * seasonNumbers also give true, because null equals null.
     */
    private fun isFirstSeasonSelected(data: TabbedContentComponentModel): Boolean {
        val firstItemSeasonnumber: Int? = data.items.firstOrNull()?.seasonNumber
        val seasonNumber: Int? = data.selectedShow?.seasonNumbers?.minOrNull()

        return firstItemSeasonnumber == seasonNumber
    }

    private fun observeSeasonSelector() {
        // Clearing earlier observers first keeps a repeat call from stacking a second focus
        // callback.
        seasonSelectorViewModel.visibilityState.removeObservers(arguments.lifecycleOwner)
        seasonSelectorViewModel.visibilityState.observe(arguments.lifecycleOwner) { hasFocus ->
            if (hasFocus) post {
                binding.itemListEpisodes.requestFocus()
            }
        }
    }

    /**
     * Returns whether any season buttons exist, whichever branch ran, so a caller can tell whether
     * the seasons row can take focus.
     */
    fun moveFocusToSeasons(): Boolean {
        when (binding.itemListSeasons.isVisible) {
            true -> {
                seasonsAdapter.selectable = true
                seasonsAdapter.selectPosition(seasonsAdapter.selectedPosition)
                binding.itemListSeasons.setSelectedPositionSmooth(seasonsAdapter.selectedPosition)
            }
            else -> binding.itemListEpisodes.requestFocus()
        }
        return seasonsAdapter.itemsList.isNotEmpty()
    }

    private fun updateSeasonRowPaddingStart() {
        val layoutManager = binding.itemListSeasons.layoutManager
        // itemCount is the number of season buttons in the adapter, and childCount is the number
        // of buttons currently laid out.
        val lastPosition = layoutManager?.itemCount ?: 0

        // store the first position reported by the layout manager
        if (lastScrollPosition == -1) {
            lastScrollPosition = layoutManager?.childCount ?: 0
        }
        // Alignment is applied again only when there are more seasons than fit on screen. For
        // example, 8 seasons with 5 laid-out children triggers it.
        if (lastPosition > lastScrollPosition) {
            binding.itemListSeasons.setRowWindowAlignment(
                3, context.resources?.getDimensionPixelSize(R.dimen.row_padding_start_season) ?: 0
            )
        }
    }

    private fun selectSeason(seasonLabel: LabelsModel, position: Int) {
        val contentLoadTimer: ScreenLoadTimer = ScreenLoadTimer()
        // The timer starts before the reload request, so the measured load time includes the
        // filter change.
        contentLoadTimer.setContentLoadStartTimestamp()

        // Selection stays disabled during a first load.
        if (!seasonsAdapter.selectable && !isFirstLoad) {
            seasonsAdapter.selectable = true
        }
        // position indexes the items of the label's filter; the block, including hiding the
        // spinner, runs only when that item is found.
        componentRenderer?.filterItemsByIndex(seasonLabel.filterIndex)?.get(position)?.let {
            // Stores the chosen filter item's id at the label's filterIndex, so the parent
            // component's filter state matches the new season.
            componentRenderer?.parentComponent?.filterIds
                    ?.run { this[seasonLabel.filterIndex] = it.id }
            componentRenderer?.let { renderer ->
                arguments.itemClickListener.onItemSelected(renderer, CollectionFilter("${renderer.parentComponent.collectionId},${it.parameter}"))
            }
            trackSeasonLoad(seasonLabel, position, contentLoadTimer)
            hideProgressSpinner()
        }
    }

    private fun selectSeasonAt(item: TabbedContentComponentModel, position: Int) {
        // The view model decides whether position is a valid tab for this model; when it is not,
        // nothing is selected or scrolled.
        val shouldSelect = seasonSelectorViewModel.isTabIndexValid(position, item)
        if (shouldSelect) {
            selectSeason(item.labels[position], position).also {
                binding.itemListSeasons.setSelectedPositionSmooth(position)
            }
        }
    }

    override fun bindData(model: TabbedContentComponentModel) {
        // The observer is registered on every bind, so the lifecycle callbacks reach this view
        // even when it is bound before the owner is created.
        arguments.lifecycleOwner.lifecycle.addObserver(this)
        componentRenderer = model.componentRenderer

        updateVisibilityHelper(model)
        setVisibilityPane(model)
        // A season named in the deep link takes precedence over the model's selectedSeasonIndex.
        val seasonIndex = selectedSeasonFromDeepLink(model) ?: model.selectedSeasonIndex

        // Labels with blank names are dropped, so the adapter can list fewer seasons than
        // model.labels.
        seasonsAdapter.itemsList = model.labels.filter { it.name.isNotBlank() }
        seasonsAdapter.selectedPosition = seasonIndex
        episodesAdapter.itemsList = model.items
        episodesAdapter.paginator = model.componentRenderer
        // Resets the episode row to its start; the branches below may then move it to the active
        // episode.
        binding.itemListEpisodes.setSelectedPositionSmooth(0)

        // Posted so that childCount reflects the children laid out after this bind.
        post {
            updateSeasonRowPaddingStart()
        }

        val selectedVideo = model.selectedShow?.activeVideoForShow
        // -1 when the show has no active video or that video is not in this season's items.
        val index: Int = model.items.indexOfFirst { it.id == selectedVideo?.id }

        // The active video's season as a position in the show's seasonNumbers. For example, [1, 2,
        // 3] with season 2 gives 1; a season not in the list gives -1, and a missing show or
        // seasonNumbers gives null.
        val seasonSelectedIndex: Int? = model.selectedShow?.seasonNumbers?.indexOf(selectedVideo?.seasonNumber)

        if (isFirstLoad) {
            isFirstLoad = false
            selectSeasonAt(model, seasonIndex)
            heroBannerView?.setIfPageLoadedByDeepLink(DeepLinkState.lastUrl.contains(DEEP_LINK_IDENTIFIER))
            binding.itemListEpisodes.setSelectedPositionSmooth(index)
        }
        // Checked before refreshPending so that the focusPending set in that branch waits for the
        // next bind instead of being used in this one.
        if (focusPending) {
            focusPending = false
            seasonSelectedIndex?.let {
                selectSeasonAt(model, it)
                binding.itemListEpisodes.setSelectedPositionSmooth(index)
                seasonsAdapter.selectPosition(seasonIndex)
                binding.itemListSeasons.setSelectedPositionSmooth(seasonIndex)
            }
            binding.itemListEpisodes.setSelectedPositionSmooth(index)
            // Returns control to the episode row rather than the season buttons after playback.
            seasonsAdapter.selectable = false
            binding.itemListEpisodes.requestFocus()
        }
        if (refreshPending) {
            refreshPending = false
            focusPending = true
            seasonSelectedIndex?.let {
                selectSeasonAt(model, it)
            }
            binding.itemListEpisodes.setSelectedPositionSmooth(index)
        }
        // An ordinary re-bind: if the active video's season is the one shown, its episode is
        // selected, otherwise the row starts at 0. For example, seasonIndex 0 and
        // seasonSelectedIndex 1 give position 0.
        if (!isFirstLoad && !refreshPending && !focusPending) {
            if (seasonSelectedIndex == null || seasonIndex != seasonSelectedIndex) {
                binding.itemListEpisodes.setSelectedPositionSmooth(0)
            } else {
                binding.itemListEpisodes.setSelectedPositionSmooth(index)
            }
        }
    }

    private fun updateVisibilityHelper(item: TabbedContentComponentModel): Boolean {
        // all() on an empty list is true, so a season with no episodes counts as all upcoming and
        // all unavailable.
        val isAllUpcomingEpisode: Boolean = item.items.all { video -> video.playableStartDate?.after(Date()) == true }
        val isAllUnavailable = isAllUpcomingEpisode || item.items.all { video -> !video.playbackAllowed }

        // True only when the active video is in the lowest season and every listed episode is
        // unavailable.
        val isSeasonAvailable = this.selectedSeasonRegular(item) && isAllUnavailable

        // && binds tighter than ||, so a pending refresh or a first load updates the helper
        // whatever season is selected.
        if (this.selectedSeasonRegular(item) && this.isFirstSeasonSelected(item) || refreshPending || isFirstLoad) {
            seasonRowFocusHelper.setSeasonUnavailable(!isSeasonAvailable)
        }
        if (this.isFirstSeasonSelected(item) && focusPending) {
            seasonRowFocusHelper.setSeasonAvailable(isSeasonAvailable)
        }
        return isSeasonAvailable
    }

    /**
     * True only when the show's active video has a season number and it equals the lowest of the
     * show's seasonNumbers. For example, seasonNumbers [2, 3] with an active video in season 2
     * gives true.
     */
    private fun selectedSeasonRegular(item: TabbedContentComponentModel): Boolean {
        val isFirstSeason = item.selectedShow?.let { show ->
            show.seasonNumbers?.minOrNull() == show.activeVideoForShow?.seasonNumber
        } ?: false

        return isFirstSeason && item.selectedShow?.activeVideoForShow?.seasonNumber != null
    }

    private fun setVisibilityPane(item: TabbedContentComponentModel) {
        val selectedContentIsShow = item.items.firstOrNull()?.isShow()
        with(binding) {
            // The season row is hidden when the parent component has an empty filterIds list or
            // there are fewer than two labels.
            if ((componentRenderer?.parentComponent?.filterIds?.isEmpty() == true) || item.labels.size < 2) {
                itemListSeasons.visibility = View.GONE
                // The title is shown only when the first item is known not to be a show; with no
                // items the check is null, so no title is shown.
                if (selectedContentIsShow == false) setTitle(this)
            }

            when {
                item.items.isNotEmpty() -> itemListEpisodes.visibility = View.VISIBLE
                // With the season row showing, INVISIBLE keeps the episode row's space so the
                // layout does not jump.
                item.items.isEmpty() -> if (itemListSeasons.isVisible) itemListEpisodes.visibility = View.INVISIBLE else itemListEpisodes.visibility = View.GONE
                else -> itemListEpisodes.visibility = View.GONE
            }

            textErrorMessage.isVisible = (item.items.isEmpty() && itemListSeasons.isVisible)

            // The picker container is hidden only when there are neither episodes nor labels.
            seasonPickerContainer.isGone = (item.items.isNotEmpty() || item.labels.isNotEmpty()).not()
        }
    }

    private fun selectedSeasonFromDeepLink(item: TabbedContentComponentModel): Int? {
        var index: Int? = null
        val deeplinkUri = DeepLinkState.lastUrl
        // A plain substring match, so any remembered URL containing "season" is parsed.
        if (deeplinkUri.contains(DEEP_LINK_IDENTIFIER)) {
            // The last path segment is compared with the label names. For example, a URL ending in
            // "/seasons/3" with a label named "3" at index 2 gives 2.
            val seasonNumber: String = deeplinkUri.substringAfterLast("/")
            item.labels.withIndex().filter { it.value.name == seasonNumber }.forEach { (i, _) ->
                index = i
                // Goes through the season click listener, so it also sets seasonPickerVisible and
                // sends the season analytics.
                seasonsAdapter.listener?.bind(
                    item.labels[i],
                    i
                )
                seasonsAdapter.selectable = true
                binding.itemListSeasons.setSelectedPositionSmooth(i)
                // A URL containing "seasons" is shortened to "season/<number>", and any other URL
                // is cleared; with several matching labels, the last match sets the returned
                // index.
                DeepLinkState.lastUrl =
                    when {
                        deeplinkUri.contains("seasons") -> "$DEEP_LINK_IDENTIFIER/$seasonNumber"
                        else -> ""
                    }
            }
        }
        return index
    }

    private fun trackSeasonPickerClick(label: String, position: Int) {
        val pageUrl = viewModel.getCurrentScreen().orEmpty()
        // targetScreen joins the current screen, "/seasons/" and the label, so "show" and "2" give
        // "show/seasons/2".
        viewModel.triggerClickEvent(
            element = ElementType.SEASONPICKER.value,
            locationPosition = position,
            parentCollectionId = seasonId ?: "",
            targetScreen = pageUrl + "/seasons/" + label,
            linkText = label,
            locationContainer = pageName.orEmpty()
        )
    }

    private fun trackSeasonLoad(labelModel: LabelsModel, selectedOption: Int, contentLoadTimer: ScreenLoadTimer) {
        if (seasonPickerVisible) {
            trackSeasonPickerClick(labelModel.name, selectedOption)
            // The load time is read before the paint timestamp is taken, so the two measures cover
            // separate intervals.
            val contentLoadTime = contentLoadTimer.getContentLoadTime()
            contentLoadTimer.getScreenPaintStartTimestamp()
            viewModel.triggerBrowseEvent(
                contentLoadTime,
                contentLoadTimer.getScreenPaintTime()
            )
        }
    }

    private fun trackEpisodeClick(episodeId: String, videoName: String, episodePos: Int, episodeReleaseDate: String?, showName: String) {
        // showName is sent as universalId here and as contentType below; the only shown caller
        // passes an empty string.
        viewModel.triggerVideoPlayerEvent(episodeId, false, VideoPlayerPayload.ActionType.START_CLICK, universalId = showName)
        viewModel.triggerClickEvent(
            element = ElementType.EPISODEDETAILS.value,
            contentId = episodeId,
            contentType = showName,
            locationPosition = episodePos,
            parentCollectionId = PageType.CONTENTGRID.value,
            name = "video",
            targetScreen = AnalyticsPage.VIDEOPLAYER.value,
            linkText = videoName,
            railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
            locationContainer = episodeReleaseDate.orEmpty(),
            isPersonalized = componentRenderer?.pageInfo != null
        )
    }

    private fun hideProgressSpinner() {
        // Looks in the root view of arguments.context and does nothing when that context is not an
        // Activity.
        val context: Activity? = arguments.context as? Activity
        context?.findRootView()?.findViewById<View>(R.id.progressSpinner)?.visibility = View.GONE
    }

    private companion object {
        const val DEEP_LINK_IDENTIFIER = "season"
    }

    /**
     * Input to bindData: labels are the season buttons, items are the episodes of the season
     * shown, and componentRenderer handles paging and filtering.
     */
    data class TabbedContentComponentModel(
        val title: String,
        val labels: List<LabelsModel>,
        val items: List<ListVideoModel>,
        val selectedSeasonIndex: Int,
        val selectedShow: Show?,
        val componentRenderer: ComponentRenderer
    )
}
