/*
 * Holds the state and data loading for one templated page section: its filters, options, items and
 * a single in-flight network request. Loads go through `loadCollection` or
 * `loadActiveVideoForShow`, and each reports progress to the current `LunaState` (`onRequest`,
 * `onLoad`, `onFinish`). Every state change made through `register` reaches the listeners and may
 * arm an auto-refresh timer that emits on `refreshFlow`. Assigning a different `componentItems`
 * list fires `updateCallback`, so item changes are always made by assignment rather than in place.
 */
package com.veltavo.luna.templateengine

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaListener
import com.veltavo.luna.LunaState
import com.veltavo.luna.StateListener
import com.veltavo.luna.core.models.data.Collection2 as Collection
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionRecommendations
import com.veltavo.luna.core.models.data.Filter
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.presentation.ContentState
import com.veltavo.luna.core.models.presentation.ScrolledData
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.user.ShowVideoUseCase
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.utils.joinFieldValues
import com.veltavo.luna.utils.parseMap as stringToRequestParams
import com.veltavo.luna.utils.toIntOrDefault
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses supply the renderers through `createComponents`, which the lazy `components` calls
 * once, on first access.
 */
abstract class ComponentTemplate(
    open val templateId: String,
    open val supportedComponentTypes: List<CollectionType>
) : LunaListener, CollectionItemSink {

    /**
     * Data Members
     */
    val components by lazy { createComponents() }
    open var visible = false
    open var loaded = false
    open val filters = mutableListOf<Filter>()
    open var templateData: Page? = null
    /**
     * Auto-refresh delay in seconds, taken from `options`; for example "autoRefreshInterval" =
     * "30" gives 30, and 0 turns auto-refresh off.
     */
    private var autoRefreshInterval = 0
    private var autoRefreshJob: Job? = null
    open var collectionId: String? = null
    open var options: Map<String, String>? = null
        set(value) {
            field = value
            // Recomputed on every assignment, so replacing or clearing `options` also resets the
            // interval, to 0 when the key is missing.
            autoRefreshInterval = value?.get("autoRefreshInterval").orEmpty().toIntOrDefault(0)
        }
    open lateinit var pagination: Pagination
    open var pageInfo: CollectionRecommendations? = null
    open var updateCallback: (() -> Unit)? = null
    open var primaryLink: Image? = null
    open var secondaryLink: Image? = null
    open lateinit var componentId: String
    /**
     * Kind of the request in flight, or null when none is running; `shouldCancelPending` reads it.
     */
    private var currentRefreshType: RefreshType? = null
    /**
     * `String.toBoolean` accepts only "true", ignoring case; any other value or a missing key
     * gives false.
     */
    open val isRemovalAllowed: Boolean get() = options?.get("allowRemoval")?.toBoolean() ?: false
    open val shouldRefresh: Boolean get() = options?.get("shouldRefresh")?.toBoolean() ?: false
    open val selectedFilterId: String
        get() = filterIds.firstOrNull().orEmpty()

    /**
     * The one tracked request; each new load replaces it, so at most one result is expected at a
     * time.
     */
    private var requestDisposable: Disposable? = null
    var refreshEnabled: Boolean = false
        set(value) {
            field = value
            // Pushes the new flag to the current state object at once, even when the value is
            // unchanged.
            notifyRefreshChanged()
        }
    private var coroutineScope: CoroutineScope? = null
    internal var coroutineContext: CoroutineContext? = null
        set(value) {
            field = value
            coroutineScope = value?.let { CoroutineScope(value) }
        }
    /**
     * Has no replay, so a refresh emitted while nothing collects `refreshFlow` is lost.
     */
    private val refreshEvents = MutableSharedFlow<ComponentTemplate>()
    val refreshFlow: Flow<ComponentTemplate> = refreshEvents
    private val observers: MutableSet<StateListener> = mutableSetOf()
    /**
     * Starts as `Toggling` and changes only through `register`.
     */
    var state: LunaState = LunaState.Toggling
        private set
    open var title = ""
    open var sectionId = ""
    open var displayTitle = ""
    open var displayName = ""
    open var targetUrl = ""
    open val filterIds = mutableListOf<String>()
    open var contentId = ""
    open val savedState = Bundle()
    open var componentItems: List<CollectionItem> by ComponentItemsProperty(listOf(), this)

    enum class RefreshType {
        PAGINATION,
        REFRESH,
        FILTER
    }

    data class RequestDataParams(
        val refreshType: RefreshType,
        val filters: MutableMap<String, String>
    )

    data class ViewArguments(
        val parent: ViewGroup,
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val itemClickListener: ComponentRenderer.ItemSelectedListener,
        val titleClickListener: ComponentRenderer.ComponentMarker,
        val focusListener: ComponentRenderer.ItemCountProvider,
        val pageEdgeReachedObservable: LiveData<ContentState>,
        val pageScrollObservable: LiveData<ScrolledData>,
        val paginationRequestListener: PaginationListener,
        val pageRequestListener: PageRequestListener?,
        val pageScrollController: AdapterMarker,
        val componentRefreshController: ComponentRenderer.ItemClickListener,
        val recycledViewsPool: RecyclerView.RecycledViewPool?,
        val viewModelStoreOwner: ViewModelStoreOwner
    )

    /**
     * Methods
     */
    abstract fun createComponents(): List<ComponentRenderer>

    open fun getFilterItemsByIndex(index: Int): List<FilterOption> =
        filters.getOrNull(index)?.options.orEmpty()

    open fun getFilterItemsById(filterId: String): List<FilterOption> =
        filters.firstOrNull { it.id == filterId }?.options.orEmpty()

    fun removeObserver(observer: StateListener) {
        observers.remove(observer)
    }

    fun addObserver(observer: StateListener) {
        observers.add(observer)
    }

    /**
     * Order matters: the state is stored first, so listeners and the auto-refresh check both see
     * the new value.
     */
    override fun register(newState: LunaState) {
        state = newState
        observers.forEach { it.onStateChanged(newState) }
        onStateChanged(newState)
    }

    fun notifyRefreshChanged() {
        state.onToggle(refreshEnabled, this)
    }

    fun onStateChanged(state: LunaState) {
        // Only entering `Idle` arms the timer; the previous job is cancelled first, so just one
        // countdown is pending. An interval of 30 waits 30000 ms, then emits this template.
        if (state == LunaState.Idle && autoRefreshInterval > 0) {
            autoRefreshJob?.cancel()
            autoRefreshJob = coroutineScope?.launch {
                delay(TimeUnit.SECONDS.toMillis(autoRefreshInterval.toLong()))
                refreshEvents.emit(this@ComponentTemplate)
            }
        }
    }

    /**
     * `&&` binds tighter than `||`. `REFRESH` always cancels the pending request, `FILTER` cancels
     * unless a `REFRESH` is running, and `PAGINATION` never cancels.
     */
    fun shouldCancelPending(refreshType: RefreshType) =
        refreshType == RefreshType.REFRESH ||
                refreshType == RefreshType.FILTER && currentRefreshType != RefreshType.REFRESH

    fun loadActiveVideoForShow(
        getActiveVideoForShowUseCase: ShowVideoUseCase,
        callback: (ComponentTemplate) -> Unit
    ) {
        // Unlike `loadCollection`, this always drops any pending request before starting.
        state.onRequest(this, RefreshType.REFRESH)
        requestDisposable?.dispose()
        currentRefreshType = RefreshType.REFRESH

        // Declared before assignment so `doFinally` can compare identities; only the newest
        // request clears `currentRefreshType`, and older ones that end late leave it alone.
        var disposable: Disposable? = null
        disposable = getActiveVideoForShowUseCase.getShowVideo(
            componentItems.firstOrNull()?.showId.orEmpty()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                if (requestDisposable === disposable) {
                    currentRefreshType = null
                    requestDisposable?.dispose()
                }
            }
            .subscribe(
                { activeVideo ->
                    state.onLoad(this)
                    // Changes the items in place without assigning the list, so `updateCallback`
                    // does not fire here. Items with no `show` are skipped.
                    componentItems.forEach {
                        it.show?.activeVideoForShow = activeVideo
                    }
                    callback(this)
                },
                {
                    // `callback` runs on failure too, so callers always get the template back.
                    state.onFinish(this)
                    Timber.w(it, "Failed to retrieve active video for show")
                    callback(this)
                }
            )
        requestDisposable = disposable
    }

    fun loadCollection(
        requestDataParams: RequestDataParams,
        getCollectionUseCase: GetCollectionUseCase,
        pageMapper: PageBuilder,
        requestTransformer: SingleTransformer<Collection, Collection>,
        callback: (Collection) -> Unit
    ) {
        // `componentId` must be set before this call, because it is `lateinit` and is read below.
        state.onRequest(this, requestDataParams.refreshType)
        val requestFilterParams = mutableMapOf<String, String>()
        if (shouldCancelPending(requestDataParams.refreshType)) {
            requestDisposable?.dispose()
        }
        // A pagination request is dropped while the previous request is still running
        if (
            requestDataParams.refreshType != RefreshType.PAGINATION ||
            requestDisposable?.isDisposed != false
        ) {
            // A `REFRESH` sends none of the caller's filters, only the content parameters.
            if (requestDataParams.refreshType == RefreshType.FILTER ||
                requestDataParams.refreshType == RefreshType.PAGINATION
            ) {
                requestFilterParams.putAll(requestDataParams.filters)
            }
            // Added last, so content parameters override caller filters that share a key.
            requestFilterParams.putAll(
                if (componentId == "tabbed-content") {
                    joinFieldValues(this).stringToRequestParams()
                } else {
                    contentId.stringToRequestParams()
                }
            )
            this.currentRefreshType = requestDataParams.refreshType

            var disposable: Disposable? = null
            disposable = getCollectionUseCase.getCollectionWithFilters(targetUrl, requestFilterParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .compose {
                    when {
                        // The supplied transformer applies only to `FILTER` loads.
                        requestDataParams.refreshType == RefreshType.FILTER -> {
                            requestTransformer.apply(it)
                        }
                        else -> {
                            it
                        }
                    }
                }
                .doFinally {
                    if (requestDisposable === disposable) {
                        requestDisposable?.dispose()
                        this.currentRefreshType = null
                    }
                }
                .subscribe(
                    {
                        // The subclass hook runs before the caller's callback; the state hears
                        // `onLoad` last.
                        onCollectionReceived(it)
                        callback(it)
                        state.onLoad(this)
                    },
                    {
                        // On failure the caller's callback is not invoked.
                        state.onFinish(this)
                        Timber.w(it, "Failed to update collection with filter")
                    }
                )
            requestDisposable = disposable
        }
    }

    open fun onCollectionReceived(collection: Collection) =
        Unit

    /**
     * Existing selections are kept only when their count matches the new filters. For example, 3
     * filters with 2 stored ids resets all ids to each filter's first `initialSelectedId`, or ""
     * when it has none.
     */
    open fun setFilters(filterItems: List<Filter>) {
        filters.clear()
        filters.addAll(filterItems)
        if (filters.count() != filterIds.count()) {
            filterIds.clear()
        }
        if (filterIds.isEmpty()) {
            filterIds.addAll(
                filters.map { filterDisplayItem ->
                    filterDisplayItem.initialSelectedId.firstOrNull().orEmpty()
                }
            )
        }
    }

    open fun setPlaceholder(text: String) = Unit

    /**
     * Removal uses `equals` through `contains`; the new list is assigned, so `updateCallback`
     * fires if anything was removed.
     */
    open fun removeCollectionItems(collectionItems: List<CollectionItem>) {
        componentItems = mutableListOf<CollectionItem>().apply {
            componentItems.forEach {
                if (!collectionItems.contains(it)) {
                    add(it)
                }
            }
        }
    }

    open fun onComponentAttached(itemClick: ItemClick?) = Unit

    fun requestUpdate(requestUpdateCallback: () -> Unit) {
        state.onRefresh(this, requestUpdateCallback)
    }

    /**
     * Only items whose `resolveKind` is in `supportedComponentTypes` are kept. For example, adding
     * 3 items where 1 is unsupported with `overwrite` false appends 2 to the current list.
     */
    override fun addCollectionItems(collectionItems: List<CollectionItem>, overwrite: Boolean) {
        val validItems = mutableListOf<CollectionItem>()
        collectionItems.forEach {
            if (it.resolveKind in supportedComponentTypes) {
                validItems += it
            }
        }
        this.componentItems = if (overwrite) {
            buildList {
                addAll(validItems)
            }
        } else {
            buildList {
                addAll(componentItems)
                addAll(validItems)
            }
        }
    }

    /**
     * Stops the request and the pending auto-refresh timer; the coroutine scope itself stays
     * usable.
     */
    internal fun cancelJobs() {
        requestDisposable?.dispose()
        currentRefreshType = null
        autoRefreshJob?.cancel()
    }

    private class ComponentItemsProperty(
        initialValue: List<CollectionItem>,
        private val template: ComponentTemplate
    ) : ObservableProperty<List<CollectionItem>>(initialValue) {
        /**
         * Compares the lists by `equals`, so assigning an equal list triggers no update.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<CollectionItem>,
            newValue: List<CollectionItem>
        ) {
            if (oldValue != newValue) {
                template.updateCallback?.invoke()
            }
        }
    }

    private companion object
}
