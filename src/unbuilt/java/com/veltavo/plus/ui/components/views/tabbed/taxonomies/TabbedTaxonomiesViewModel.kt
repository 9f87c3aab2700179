/*
 * Drives a tabbed taxonomy screen: it loads a page through the inherited page-loading machinery,
 * merges the returned component templates and turns the page's items into a list of tab models
 * published on pagesLiveData. Items that carry a collection are mapped directly from their
 * taxonomy nodes. Items that carry only a link alias are resolved through getLinkByAliasUseCase,
 * one after another in page order. loadPagesFromPage reads currentPage by default, and only
 * refreshPage sets it, so tabs come from the last non-null page passed there. Rx subscriptions for
 * hero touches and favorite toggles feed LiveData on the main thread and are disposed in
 * onCleared, while toolbar state and events are forwarded from homeToolbarViewModel.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.RouteResult
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.BasicPageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.utils.StringUtils
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarState
import com.veltavo.plus.domain.apppreferences.AppPreferenceMigration
import com.veltavo.plus.domain.usecases.FavoriteToggleObservable
import com.veltavo.plus.domain.usecases.GetContentByAliasUseCase
import com.veltavo.plus.domain.usecases.PaywallSignal
import com.veltavo.plus.domain.usecases.PaywallSignalUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import com.veltavo.plus.toolbars.presentation.viewmodel.ToolbarViewModel
import com.veltavo.plus.utils.Counter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class TabbedTaxonomiesViewModel(
    private val getLinkByAliasUseCase: GetContentByAliasUseCase,
    getHeroPrimaryTouchedObservableUseCase: PaywallSignal,
    markHeroPrimaryAsNotTouchedUseCase: PaywallSignalUseCase,
    observeFavoriteToggleResponseUseCase: FavoriteToggleObservable,
    private val idlingResourcesUtil: Counter,
    analyticsService: CompositeAnalyticsTracker,
    private val brandingLogoMapper: VideoCardSubtitleMapper,
    private val isShowNotificationUseCase: AppPreferenceMigration,
    private val dispatcherProvider: CoroutineDispatchers,
    private val homeToolbarViewModel: ToolbarViewModel,
) : PageViewModel() {

    /**
     * A new factory is built on every read. It routes request transformation and finished
     * component templates back into this ViewModel and shares the inherited disposables.
     */
    override val pageLoaderFactory
        get() = BasicPageLoaderFactory(
            PageLoaderParams(this::requestTransformer, this::refreshLunaComponents, disposables)
        )

    override fun refreshPage(
        pageLoadRequest: PageLoadRequest,
        page: Page?,
        forceRefresh: Boolean
    ) {
        // A null page leaves currentPage and the logo untouched but is still passed to super.
        page?.let {
            currentPage = it
            // Pairs the mobile and CTV logo sources for the mapper, mobile first; either side may
            // be null.
            val brandingLogoUrls = it.cmpBrandLogoMobile?.src to it.cmpBrandLogoCTV?.src
            val brandingLogo = brandingLogoMapper.toSubtitle(brandingLogoUrls)
            // The emit runs on the default dispatcher, so collectors see the new logo
            // asynchronously, and the StateFlow keeps only the latest value.
            viewModelScope.launch(dispatcherProvider.default) {
                brandLogoStateFlow.emit(ValueSource.ValueSet(brandingLogo))
            }
        }
        super.refreshPage(pageLoadRequest, page, forceRefresh)
    }

    override var isEnabled: Boolean = false

    private val compositeDisposable = CompositeDisposable()
    private val indexSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    /**
     * Re-sent to selectedIndexLiveData whenever a favorite toggle response arrives.
     */
    private var selectedIndex = 0

    private var pagesSubscription: Disposable? = null
    val pagesLiveData = MutableLiveData<List<TabbedTaxonomiesViewPagerModel>>()
    val heroTouchedLiveData = MutableLiveData(false)
    val selectedIndexLiveData = SingleEventLiveData<Int>()

    private val brandLogoStateFlow =
        MutableStateFlow<ValueSource>(ValueSource.Empty)
    private val flagLiveData = MutableLiveData(false)
    private var currentPage: Page? = null

    val toolbarStateFlow: Flow<HomeToolbarState> = homeToolbarViewModel.state
    val toolbarEventsFlow = homeToolbarViewModel.events

    /**
     * Hands viewModelScope to the toolbar ViewModel whose state and events are exposed above.
     */
    init {
        homeToolbarViewModel.bindScope(viewModelScope)
    }

    /**
     * Each favorite toggle response re-posts the current selectedIndex as a single event on the
     * main thread.
     */
    private val favoriteToggleSubscription: Disposable = observeFavoriteToggleResponseUseCase.observe()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            selectedIndexLiveData.value = selectedIndex
        }

    private val heroPrimaryTouchedSubscription: Disposable

    init {
        heroPrimaryTouchedSubscription =
            getHeroPrimaryTouchedObservableUseCase.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    heroTouchedLiveData.value = it
                }
    }

    /**
     * pagesSubscription is null-checked because it stays null until a page load has started.
     */
    override fun onCleared() {
        super.onCleared()
        heroPrimaryTouchedSubscription.dispose()
        compositeDisposable.dispose()
        favoriteToggleSubscription.dispose()
        pagesSubscription?.dispose()
    }

    /**
     * Resolves one alias into at most one tab. Any error from the lookup becomes an empty list, so
     * the concatMap in loadPagesFromPage carries on with the next item.
     */
    private fun fetchPagesByAlias(alias: String): Observable<List<TabbedTaxonomiesViewPagerModel>> {
        return getLinkByAliasUseCase(alias)
            .map {
                val taxonomyItem = buildTaxonomyItem(it)
                if (taxonomyItem == null) {
                    return@map null
                }
                listOf(
                    TabbedTaxonomiesViewPagerModel(
                        title = taxonomyItem.name,
                        pageUrl = taxonomyItem.pageUrl,
                        alias = taxonomyItem.alternateId
                    )
                )
            }.onErrorReturn {
                emptyList()
            }
            .toObservable()
    }

    /**
     * Example: three collection items, one without a taxonomy node and one with a blank pageUrl,
     * yield a single tab.
     */
    private fun mapPagesFromItems(items: List<CollectionItem>): Observable<List<TabbedTaxonomiesViewPagerModel>> =
        Observable.just(
            items.mapNotNull { it.taxonomyNode }
                .filter { it.pageUrl.isNotBlank() }
                .map {
                    TabbedTaxonomiesViewPagerModel(
                        title = it.name,
                        pageUrl = it.pageUrl,
                        alias = it.alternateId
                    )
                }
        )

    private fun buildTaxonomyItem(link: Link?): TaxonomyNode? {
        // Only the first linked route is used, and only when it is a ValidRoute; otherwise the URL
        // is null.
        val urlValue = (link?.linkedContentRoutes?.firstOrNull() as? RouteResult.ValidRoute)?.url
        val taxonomyItem = TaxonomyNode(
            id = link?.id ?: "",
            name = link?.title ?: "",
            items = listOf(),
            pageUrl = urlValue ?: "",
            alternateId = link?.alias
        )
        // A link is kept only when both its title and the route URL pass StringUtils.hasValue; id
        // and alias are not checked.
        val isItemValid = StringUtils.hasValue(link?.title) && StringUtils.hasValue(urlValue)
        return if (isItemValid) {
            taxonomyItem
        } else {
            null
        }
    }

    /**
     * Merges the new templates into the current components, then rebuilds the tab list from the
     * stored page.
     */
    private fun refreshLunaComponents(componentTemplates: List<ComponentTemplate>) {
        setComponents(
            componentBundle
                .componentMerger()
                .merge(components, componentTemplates, true)
        )

        loadPagesFromPage()
    }

    private fun loadPagesFromPage(page: Page? = currentPage) {
        publishComponentList(emptyList()) // this clears list
        // An item counts when it has a non-empty link alias or a collection.
        val pageItems = page?.items?.filter {
            !it.link?.alias.isNullOrEmpty() || it.collection != null
        } ?: emptyList()
        val pages = mutableListOf<TabbedTaxonomiesViewPagerModel>()
        // Disposing the earlier load keeps its stale result from overwriting pagesLiveData after
        // this one starts, since each call fills its own pages list.
        pagesSubscription?.dispose()
        // concatMap subscribes to the items one at a time, so tabs keep page order even though
        // alias lookups run on the io scheduler.
        pagesSubscription = Observable.fromIterable(pageItems)
            .concatMap { item ->
                if (item.collection != null) {
                    mapPagesFromItems(item.collection?.items ?: emptyList())
                } else {
                    fetchPagesByAlias(item.link?.alias ?: "")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                Timber.e(error)
            }
            .doOnComplete {
                // List equality on the data class skips a LiveData update when the tabs are
                // unchanged. If the stream errors, this block never runs, so the previous list
                // stays.
                if (pagesLiveData.value != pages) {
                    pagesLiveData.value = pages
                }
            }
            .subscribe {
                // Runs after observeOn, so pages is only touched on the main thread.
                pages.addAll(it)
            }
    }
}
