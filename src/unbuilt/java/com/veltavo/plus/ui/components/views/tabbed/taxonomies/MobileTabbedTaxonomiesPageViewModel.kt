/*
 * Backs a tabbed taxonomies page. When a page is loaded it emits a branding logo state, then turns
 * the page's components into tabs published through pages. A component with a collection yields
 * one tab per collection taxonomy with a non-blank url, while a component with a link alias is
 * resolved through getLinkByAliasUseCase into at most one tab. Rx streams subscribed in init pass
 * hero-touch state and favorite toggles to the main thread, and each held subscription is disposed
 * in onCleared. onStart sets shouldReload, which createPageLoader passes to the reloading loader,
 * and refreshLunaComponents clears it before rebuilding the tabs.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.LinkTarget
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageComponent
import com.veltavo.luna.core.models.data.Taxonomy
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.viewmodel.BasePageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.LunaPageLoader
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoader
import com.veltavo.luna.presentation.viewmodel.pageloaders.ReloadingPageLoader
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.Strings
import com.veltavo.newCommons.LiveEvent
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeState
import com.veltavo.plus.domain.apppreferences.IsShowNotificationUseCase
import com.veltavo.plus.domain.usecases.GetHeroPrimaryTouchedObservableUseCase
import com.veltavo.plus.domain.usecases.GetLinkByAliasUseCase
import com.veltavo.plus.domain.usecases.MarkHeroPrimaryAsNotTouchedUseCase
import com.veltavo.plus.domain.usecases.ObserveFavoriteToggleResponseUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.cards.mappers.videocard.BrandingLogoMapper
import com.veltavo.plus.toolbars.presentation.viewmodel.HomeToolbarViewModel
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarState
import com.veltavo.plus.utils.IdlingResourcesUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MobileTabbedTaxonomiesPageViewModel(val getLinkByAliasUseCase: GetLinkByAliasUseCase, getHeroPrimaryTouchedObservableUseCase: GetHeroPrimaryTouchedObservableUseCase, markHeroPrimaryAsNotTouchedUseCase: MarkHeroPrimaryAsNotTouchedUseCase, observeFavoriteToggleResponseUseCase: ObserveFavoriteToggleResponseUseCase, val idlingResourcesUtil: IdlingResourcesUtil, analyticsService: AnalyticsService, val brandingLogoMapper: BrandingLogoMapper, val isShowNotificationUseCase: IsShowNotificationUseCase, val dispatcherProvider: DispatcherProvider, val homeToolbarViewModel: HomeToolbarViewModel) : BasePageViewModel(), DefaultLifecycleObserver {
    /**
     * Reported to the base class through isLoading.
     */
    public var loadingInProgress: Boolean = false

    /**
     * Set on every onStart and cleared in refreshLunaComponents; read by createPageLoader when a
     * loader is built.
     */
    public var shouldReload: Boolean = false

    /**
     * Re-emitted through selectedPositionSignal whenever a favorite toggle response arrives.
     */
    public var selectedPosition: Int = 0

    /**
     * Last non-null page given to loadPage, and the default source for loadTaxonomies.
     */
    public var currentPageLink: Page? = null

    /**
     * Holds the running taxonomy load so that a new load can dispose of the previous one first.
     */
    public var taxonomiesDisposable: Disposable? = null

    public var disposables: CompositeDisposable = CompositeDisposable()

    private val positionSubject: io.reactivex.subjects.PublishSubject<Int> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Tab list; publishPages writes it only when the new list differs, so observers are not
     * notified again for an equal list.
     */
    public val pages: MutableLiveData<List<TaxonomyItem>> = MutableLiveData()

    public val heroPrimaryTouched: MutableLiveData<Boolean> = MutableLiveData(false)

    public val selectedPositionSignal: LiveEvent<Int> = LiveEvent()

    /**
     * Starts at Initial and receives a BrandingLogo state each time loadPage gets a non-null page.
     */
    public val stateFlow: MutableStateFlow<TaxonomyState> = MutableStateFlow(TaxonomyState.Initial)

    private val secondaryFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Both toolbar flows come from the toolbar view model, which init attaches to this view
     * model's scope.
     */
    public val homeStateFlow: Flow<HomeState> = homeToolbarViewModel.getState()

    public val homeToolbarStateFlow: Flow<ToolbarState> = homeToolbarViewModel.getToolbarState()

    public val favoriteToggleDisposable: Disposable

    public val heroTouchedDisposable: Disposable

    init {
        homeToolbarViewModel.attach(viewModelScope)
        // Both streams are observed on the main thread because their handlers set LiveData values
        // directly.
        this.favoriteToggleDisposable = observeFavoriteToggleResponseUseCase().observeOn(AndroidSchedulers.mainThread()).subscribe { unit -> onFavoriteToggled(unit) }
        this.heroTouchedDisposable = getHeroPrimaryTouchedObservableUseCase().observeOn(AndroidSchedulers.mainThread()).subscribe { touched -> setHeroPrimaryTouched(touched) }
    }

    private fun setHeroPrimaryTouched(heroPrimaryTouched: Boolean) {
        this.heroPrimaryTouched.value = heroPrimaryTouched
    }

    private fun onFavoriteToggled(unit: Unit) {
        this.selectedPositionSignal.value = this.selectedPosition
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A restart marks the next page loader built by createPageLoader as reloading.
        this.shouldReload = true
    }

    /**
     * A null pageLink skips the logo update but still goes through the base load.
     */
    override fun loadPage(pageLoadRequest: PageLoadRequest, pageLink: Page?, refreshCache: Boolean) {
        if (pageLink != null) {
            this.currentPageLink = pageLink
            val primaryLogo: String? = pageLink.primaryImage?.src
            val secondaryLogo: String? = pageLink.secondaryImage?.src
            // Either image source may be null; the mapper receives both as one pair.
            val logo = this.brandingLogoMapper.map(Pair(primaryLogo, secondaryLogo))
            // The emission runs in a coroutine on the provided dispatcher, so the base load below
            // does not wait for it.
            viewModelScope.launch(this.dispatcherProvider.getDispatcher()) {
                stateFlow.emit(TaxonomyState.BrandingLogo(logo))
            }
        }
        super.loadPage(pageLoadRequest, pageLink, refreshCache)
    }

    override fun isLoading(): Boolean {
        return this.loadingInProgress
    }

    /**
     * A failed lookup becomes an empty list instead of an error, so the concatenated load in
     * loadTaxonomies moves on to the next component.
     */
    fun fetchLinkTaxonomies(pageUrl: String): Observable<List<TaxonomyItem>> {
        return this.getLinkByAliasUseCase(pageUrl)
            .map { link -> toTaxonomyList(link) }
            .onErrorReturn { error -> emptyOnError(error) }
            .toObservable()
    }

    private fun toTaxonomyList(link: Link): List<TaxonomyItem>? {
        val taxonomy: Taxonomy? = toTaxonomyLink(link)
        return taxonomy?.let { listOf(TaxonomyItem(it.name, it.url, it.id)) }
    }

    private fun emptyOnError(it: Throwable): List<TaxonomyItem> {
        return emptyList()
    }

    fun createTaxonomyPages(items: List<CollectionItem>): Observable<List<TaxonomyItem>> {
        // Example: taxonomies with urls "/news" and " " plus an item with no taxonomy yield one
        // tab, because null taxonomies are dropped and blank urls filtered out.
        val taxonomies: List<Taxonomy> = items.mapNotNull { it.taxonomy }
        val filtered: List<Taxonomy> = taxonomies.filter { it.url.isNotBlank() }
        val pages: List<TaxonomyItem> = filtered.map { TaxonomyItem(it.name, it.url, it.id) }.toList()
        return Observable.just(pages)
    }

    /**
     * A collection takes precedence over a link; a missing alias is passed on as an empty string.
     */
    private fun fetchTaxonomiesForItem(item: PageComponent): Observable<List<TaxonomyItem>> {
        return if (item.collection != null) {
            createTaxonomyPages(item.collection?.items ?: emptyList())
        } else {
            fetchLinkTaxonomies(item.link?.alias ?: "")
        }
    }

    private fun publishPages(pages: List<TaxonomyItem>) {
        if (this.pages.value != pages) {
            this.pages.value = pages
        }
    }

    /**
     * The id comes from the first link target only when that target is Content. Example: a link
     * with url "/x" whose first target is not Content gets an empty id and yields null.
     */
    fun toTaxonomyLink(link: Link?): Taxonomy? {
        val target: LinkTarget? = link?.targets?.firstOrNull()
        val content: LinkTarget.Content? = if (target is LinkTarget.Content) target else null
        val id: String? = content?.id
        val title: String = link?.title ?: ""
        val url: String = link?.url ?: ""
        val taxonomy = Taxonomy(title, url, emptyList(), id ?: "", alias = link?.alias)
        // Only a link with both a url and a target id makes a usable taxonomy
        return if (Strings.isNotNullOrBlank(link?.url) && Strings.isNotNullOrBlank(id)) taxonomy else null
    }

    /**
     * Called by the page loader with fresh components: it clears the reload flag, publishes the
     * built components, then rebuilds the tabs from currentPageLink.
     */
    fun refreshLunaComponents(components: List<LunaComponent>) {
        this.shouldReload = false
        publishComponents(getLunaSdk().getComponentFactory().create(getPageContext(), components, true))
        loadTaxonomies()
    }

    /**
     * Tabs keep component order because concatMap subscribes to each component's source only after
     * the previous one completes.
     */
    fun loadTaxonomies(pageLink: Page? = currentPageLink) {
        setItems(emptyList())
        // Keep components that either point to an alias or carry a collection
        val items: List<PageComponent> = pageLink?.components?.filter { item ->
            !item.link?.alias.isNullOrEmpty() || item.collection != null
        } ?: emptyList()
        // Results collect here and are published once on completion, so the view never sees a
        // partial tab list; after an error the stream is only logged and pages keeps its value.
        val collected = ArrayList<TaxonomyItem>()
        // Disposing of the previous load stops an older stream from publishing its list after a
        // newer load has started.
        taxonomiesDisposable?.dispose()
        this.taxonomiesDisposable = Observable.fromIterable(items)
            .concatMap { item -> fetchTaxonomiesForItem(item) }
            .subscribeOn(io.reactivex.schedulers.a.c())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> Timber.e(error) }
            .doOnComplete { publishPages(collected) }
            .subscribe { pages -> collected.addAll(pages) }
    }

    override fun onCleared() {
        super.onCleared()
        this.heroTouchedDisposable.dispose()
        this.disposables.dispose()
        this.favoriteToggleDisposable.dispose()
        this.taxonomiesDisposable?.dispose()
    }

    /**
     * shouldReload is read only here, so its value when the loader is built sets that loader's
     * reload behaviour.
     */
    override fun createPageLoader(): PageLoader {
        val pageLoader = LunaPageLoader<List<LunaComponent>>(::requestTransformer, ::refreshLunaComponents, errorHandler())
        return ReloadingPageLoader(pageLoader, this.shouldReload)
    }

    private companion object
}
