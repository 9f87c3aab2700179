/*
 * Turns each loaded EPG page into a list of day entries and publishes it, along with the latest
 * load request, on the pages flow. The page loader built in getPageLoaderFactory calls newPage for
 * every page. newPage recomputes the index of today's entry and finds the user's chosen day again
 * by its label, so the choice holds when a reload shifts the list. refreshPage keeps the most
 * recent request, and the minute tick reuses it to force a reload at midnight. selectDay records a
 * choice and runs one of three callbacks by comparing it with today's index.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.plus.epg.presentation.models.DayModel
import com.veltavo.plus.epg.presentation.models.EpgParentDimensions
import com.veltavo.plus.epg.ui.di.EpgDataSource
import com.veltavo.plus.epg.ui.di.PageChangeListener
import com.veltavo.plus.infrastructure.date.api.DateFormats
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

public class EpgParentPageViewModel(
    public val timeFormat: DateFormats,
    public val timeBarPosition: PageChangeListener,
    public val parentDimensions: EpgParentDimensions,
    private val dayLabelFilterMapper: EpgDataSource,
    private val dispatcherProvider: CoroutineDispatchers,
    minuteClock: TickViewModel,
) : PageViewModel() {
    /**
     * The payload of each pages emission: the request that was in effect, the loaded page and the
     * day entries derived from it.
     */
    public data class PageLoadParameters(
        public val pageLoadRequest: PageLoadRequest,
        public val preloadedPage: Page?,
        public val dayLabelFilterMap: List<DayModel>,
    )

    /**
     * Callbacks supplied by the caller. selectDay runs exactly one of them, depending on where the
     * chosen day falls relative to today.
     */
    public data class DaySelection(
        public val futureDay: () -> Unit,
        public val pastDay: () -> Unit,
        public val currentDay: () -> Unit,
    )

    /**
     * No replay is configured, so a value emitted while nothing is collecting is lost, and a late
     * collector does not receive the last page.
     */
    private val pageEvents = MutableSharedFlow<PageLoadParameters>()
    public val pages: Flow<PageLoadParameters> = pageEvents

    // The day index that matches the user's current date
    private var currentDayIndex = Int.MIN_VALUE

    // The day index that is selected by the user
    private var selectedDayIndex = Int.MIN_VALUE

    /**
     * The label survives reloads, whereas an index into the day list might point at a different
     * day after one.
     */
    private var selectedDayLabel: String? = null

    private var endReached = false

    /**
     * The empty target is only used if the midnight tick fires before refreshPage has stored a
     * real request.
     */
    private var pageLoadRequest: PageLoadRequest =
        PageLoadRequest(targetPage = "")

    override fun refreshPage(pageLoadRequest: PageLoadRequest, page: Page?, forceRefresh: Boolean) {
        super.refreshPage(pageLoadRequest, page, forceRefresh)
        // The request is stored so that the midnight tick reloads the same target with the latest
        // parameters.
        this.pageLoadRequest = pageLoadRequest
    }

    override fun usesFilterState(): Boolean = endReached

    private var dayLabelFilterMap: List<DayModel> = listOf()

    private var minuteClockJob: Job? = null

    init {
        minuteClockJob = minuteClock.launchOnTick {
            val cal = Calendar.getInstance()
            // A reload is forced only on ticks that fall within the 00:00 minute, so the day list
            // rolls over to the new date.
            if (cal[Calendar.HOUR_OF_DAY] == 0 && cal[Calendar.MINUTE] == 0) {
                refreshPage(pageLoadRequest, page = null, forceRefresh = true)
            }
        }
    }

    // Falls back to the current day until the user has selected one
    @SuppressWarnings("UndocumentedPublicFunction")
    public fun getSelectedDayIndex(): Int = if (selectedDayIndex < 0) currentDayIndex else selectedDayIndex

    public fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(dispatcherProvider.main, block = block)

    public fun newPage(page: Page): PageLoadParameters {
        // For example, with days [Mon, Tue, Wed] and title Tue, currentDayIndex becomes 1. A
        // remembered label of Wed gives 2, while a label that is no longer listed gives -1, and
        // then getSelectedDayIndex falls back to today.
        val dayLabelFilterMap = dayLabelFilterMapper.loadItems(page)
        this.dayLabelFilterMap = dayLabelFilterMap
        currentDayIndex = dayLabelFilterMap.indexOfFirst { it.label == dayLabelFilterMapper.title }
        if (selectedDayLabel != null) {
            selectedDayIndex = dayLabelFilterMap.indexOfFirst { it.label == selectedDayLabel }
        }
        val pageLoadParameters = PageLoadParameters(pageLoadRequest, page, dayLabelFilterMap)
        // The emission runs on main after this method has already returned, and the component list
        // is cleared only once emit resumes.
        launchOnMain {
            pageEvents.emit(pageLoadParameters)
            publishComponentList(emptyList())
        }
        return pageLoadParameters
    }

    @SuppressWarnings("UndocumentedPublicFunction")
    public fun selectDay(index: Int, selection: DaySelection) {
        // An out-of-range index is still stored, but its label becomes null, so the next newPage
        // will not re-resolve it.
        selectedDayIndex = index
        selectedDayLabel = dayLabelFilterMap.getOrNull(index)?.label

        // With current 1, an index of 3 runs futureDay and 0 runs pastDay. Before the first page
        // arrives, current is Int.MIN_VALUE, so every index counts as future.
        when {
            index > currentDayIndex -> selection.futureDay()
            index < currentDayIndex -> selection.pastDay()
            index == currentDayIndex -> selection.currentDay()
        }
    }

    override fun getPageLoaderFactory(): PageLoaderFactory2 {
        val params = PageLoaderParams(
            ::requestTransformer,
            ::newPage,
            disposables
        )
        return PageLoaderFactory(params)
    }
    override fun onCleared() {
        super.onCleared()
        // Stops the tick so that refreshPage is no longer invoked after the view model is cleared.
        minuteClockJob?.cancel()
    }
}
