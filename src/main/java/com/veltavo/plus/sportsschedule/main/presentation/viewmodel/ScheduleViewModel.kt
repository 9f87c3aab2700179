/*
 * Filters the components of a sports schedule page by day and hour, then publishes the result.
 * Lists arrive through loadComponents, or through the page loader, which calls
 * filterComponentsAndUpdate. The first pass only attaches a state observer to the schedule content
 * components. Once all of them are idle, the listener sets isFiltered and runs the real filter.
 * filterByDay keeps the selected day, drops past hours for today, and both publishes the list and
 * emits it on componentsFlow, while showAll picks between the hour-filtered and the complete
 * cached list.
 */
package com.veltavo.plus.sportsschedule.main.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.LunaState
import com.veltavo.luna.StateListener
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.FullPageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.common.extensions.toHour
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.sportsschedule.main.presentation.providers.ScheduleDayProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import java.util.Calendar

class ScheduleViewModel(private val buttonComponentFactory: ComponentFactory, private val dispatcherProvider: CoroutineDispatchers) : PageViewModel() {

    companion object {
        /**
         * Builds an empty CollectionItem whose id comes from Math.random, so separate placeholders
         * almost surely get different ids.
         */
        fun createPlaceholder() = CollectionItem(id = Math.random().toString(), parentCollectionId = null, publishStart = null, publishEnd = null, title = null, description = null, video = null, link = null, taxonomyNode = null, image = null, show = null, channel = null, collection = null, article = null, meta = null, secondaryTitle = null, links = null)
    }

    private var isEnabled = false

    /**
     * The loader hands loaded component lists to filterComponentsAndUpdate, which filters them and
     * then publishes the result.
     */
    override fun getPageLoaderFactory(): PageLoaderFactory2 =
        FullPageLoaderFactory(PageLoaderParams(::requestTransformer, ::filterComponentsAndUpdate, disposables))

    private var showAll: Boolean = false
    private var listener: StateListener? = null
    /**
     * The listener sets this once every schedule content component is idle; from then on,
     * filterComponents filters instead of attaching observers.
     */
    private var isFiltered = false
    private val loadingState = MutableStateFlow(false)
    var selectedDay = ""
    /**
     * selectByTime rebuilds both cached lists, and toggleShowAll returns one of them without
     * filtering again.
     */
    private var unfilteredComponents: List<ComponentTemplate> = emptyList()
    private var filteredComponents: List<ComponentTemplate> = emptyList()
    /**
     * The flow has no replay or buffer, so an emit with no collector is dropped; with collectors,
     * it suspends until they take the value.
     */
    private val componentsFlow = MutableSharedFlow<List<ComponentTemplate>>()
    val componentsFlowPublic: Flow<List<ComponentTemplate>> = componentsFlow

    override fun usesFilterState(): Boolean = this.isEnabled

    /**
     * Flips showAll and returns the matching cached list; both lists stay empty until selectByTime
     * has run once.
     */
    fun toggleShowAll(): List<ComponentTemplate> {
        setShowAll(!showAll)
        return if (showAll) {
            unfilteredComponents
        } else {
            filteredComponents
        }
    }

    /**
     * Inserts a button made by buttonComponentFactory just before the first schedule content
     * component, or at the end if there is none; for example, [schedule, schedule-content] becomes
     * [schedule, button, schedule-content].
     */
    private fun addEarlierCta(list: List<ComponentTemplate>): List<ComponentTemplate> {
        val earlierCta = buttonComponentFactory.createComponent("")
        earlierCta.componentId = "schedule-show-earlier-cta"
        val scheduleContentIndex = list.indexOfFirst { it.componentId == "schedule-content" }
        val newComponents = list.toMutableList()
        if (scheduleContentIndex >= 0) {
            newComponents.add(scheduleContentIndex, earlierCta)
        } else {
            newComponents.add(earlierCta)
        }
        // Each added button also reports the current showAll value on loadingState.
        emitLoadingState(showAll)
        return newComponents
    }

    // Once every schedule content component is idle, detach the listener and filter the page.
    private fun getOrCreateListener(components: List<ComponentTemplate>) =
        listener ?: object : StateListener {
            override fun onStateChanged(newState: LunaState) {
                if (!isFiltered) {
                    val currentState = extractScheduleContentList(components)
                        .all { it.state == LunaState.Idle }

                    if (currentState) {
                        isFiltered = true
                        // Detaches from every component in the list; the listener field keeps its
                        // value, so getOrCreateListener hands back this same object, which still
                        // reads the list it was created with.
                        components.forEach { component ->
                            listener?.let { component.removeObserver(it) }
                        }
                        // The return value is ignored here because filterByDay publishes and emits
                        // the list on its own.
                        filterComponents(components)
                    }
                }
            }
        }.also { listener = it }

    private fun emitComponents(components: List<ComponentTemplate>) {
        // The emit runs in viewModelScope on the default dispatcher, so the caller does not wait
        // for collectors, and the emit is cancelled when the ViewModel is cleared.
        viewModelScope.launch(dispatcherProvider.default) { componentsFlow.emit(components) }
    }

    /**
     * Before the idle point, this returns the input unchanged with observers attached; after it,
     * it returns the day-filtered list.
     */
    fun filterComponents(componentList: List<ComponentTemplate>) =
        if (isFiltered) filterByDay(componentList) else attachListeners(componentList)

    private fun filterComponentsAndUpdate(list: List<ComponentTemplate>) = publishComponentList(filterComponents(list))

    /**
     * Only lists containing a "schedule" component are filtered, and any other list is emitted as
     * given; with publishComponentList true, the tabs and selected day are reset first.
     */
    fun loadComponents(lunaComponents: List<ComponentTemplate>, publishComponentList: Boolean): List<ComponentTemplate> {
        var components = lunaComponents
        if (components.any { it.componentId == "schedule" }) {
            if (publishComponentList) {
                resetTabs(components)
            }
            components = filterComponents(components)
        }
        emitComponents(components)
        return components
    }

    /**
     * When the first schedule content's contentId is non-empty, it replaces selectedDay; otherwise
     * the stored value is kept, and after resetTabs that value is empty.
     */
    private fun filterByDay(components: List<ComponentTemplate>): List<ComponentTemplate> {
        val scheduleContent = components.firstOrNull { it.componentId == "schedule-content" }
        val scheduleDate = scheduleContent?.contentId
        if (!scheduleDate.isNullOrEmpty()) {
            selectedDay = scheduleDate
        }
        val params = parseParams(selectedDay)
        val day = params["pf[day]"]
        // With no day parameter, as happens for an empty selectedDay, the page counts as today and
        // goes on to hour filtering.
        val isToday = if (StringUtils.isNotNullOrEmpty(day)) {
            net.danlew.android.joda.DateUtils.isToday(LocalDate.fromDateFields(ScheduleDayProvider.apiDateFormat.parse(day)))
        } else {
            true
        }

        // Another day only loses the "on now" component; the earlier button and the hour filter
        // apply only to today.
        val components = if (!isToday) {
            components.filter { it.componentId != "schedule-content-on-now" }
        } else {
            selectByTime(components, components)
        }
        publishComponentList(components)
        emitComponents(components)
        return components
    }

    private fun selectByTime(list: List<ComponentTemplate>, components: List<ComponentTemplate>): List<ComponentTemplate> {
        val filteredList = list.filter { component ->
            if (component.componentId == "schedule-content") {
                // Falls back to the section id when the first item has no video start time.
                val startHour = component.getStartHour() ?: parseHour(component.sectionId)
                // A component starting in the current hour is kept: at 14:30, a start hour of 14
                // passes and 13 is dropped.
                startHour >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            } else {
                true
            }
        }

        // The earlier button is added only when the input lacks it, so repeated filtering does not
        // stack duplicates. Both cached lists are rebuilt from the current input on every pass.
        filteredComponents = if (hasEarlierCta(filteredList)) filteredList else addEarlierCta(filteredList)
        unfilteredComponents = if (hasEarlierCta(components)) components else addEarlierCta(components)

        return if (showAll) {
            unfilteredComponents
        } else {
            filteredComponents
        }
    }

    private fun extractScheduleContentList(list: List<ComponentTemplate>) = list.filter { it.componentId == "schedule-content" }

    private fun hasEarlierCta(list: List<ComponentTemplate>) = list.any { it.componentId == "schedule-show-earlier-cta" }

    /**
     * Reads the last two characters after the final dash as the hour, e.g. "evening-0918" gives
     * 18; non-digits there make toInt throw.
     */
    private fun parseHour(sectionId: String) = sectionId.split("-").last().takeLast(2).toInt()

    override fun onCleared() {
        super.onCleared()
        components.forEach {
            listener?.let { listener -> it.removeObserver(listener) }
        }
    }

    /**
     * Null when there is no item, no video or no start time.
     */
    private fun ComponentTemplate.getStartHour() = componentItems
        .firstOrNull()
        ?.video
        ?.scheduleStart
        ?.toHour()

    /**
     * Turns comma-separated key=value pairs into a map, e.g. "a=1,pf[day]=x" gives a→1 and
     * pf[day]→x. An empty string yields one ""→"" entry, and later duplicate keys override earlier
     * ones. Each non-empty piece needs an "=", since the part after it is read unchecked.
     */
    private fun parseParams(
        queryString: String
    ): Map<String, String> {
        val splits = queryString.split(",").map {
            if (StringUtils.isNotNullOrEmpty(it)) {
                val strings = it.split("=")
                strings[0] to strings[1]
            } else {
                "" to ""
            }
        }

        val params = mutableMapOf<String, String>()
        splits.forEach { params[it.first] = it.second }
        return params
    }

    private fun emitLoadingState(isEnabled: Boolean) {
        viewModelScope.launch(dispatcherProvider.default) { loadingState.emit(isEnabled) }
    }

    /**
     * Replaces any other options on the schedule component with just the resetTabs entry.
     */
    private fun resetTabs(list: List<ComponentTemplate>) {
        selectedDay = ""
        list.firstOrNull { it.componentId == "schedule" }?.options = mapOf("resetTabs" to "true")
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        emitLoadingState(showAll)
    }

    /**
     * Every schedule content component gets the same listener, so a state change on any of them
     * triggers the idle check.
     */
    private fun attachListeners(list: List<ComponentTemplate>): List<ComponentTemplate> {
        extractScheduleContentList(list).forEach { it.addObserver(getOrCreateListener(list)) }
        return list
    }
}
