/*
 * Shows a page of template components in a RecyclerView found inside the given container, and
 * links adapter and sticky-header callbacks to the PageViewModel that a subclass supplies.
 * setupViews must run before the other public methods: it sets the lateinit views and the sticky
 * header, then starts observing the view model. Each renderer update goes to the adapter, the item
 * decorations and the sticky header, and is also published as a PageLoadEvent on a subject. The
 * listener objects turn adapter interactions such as selection, pagination, page requests and
 * collection selection into view model calls.
 */
package com.veltavo.luna.templateengine

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.PageRenderState as PageLoadEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.veltavo.luna.ViewIds
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.presentation.events.PresentationEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.presentation.decorator.ComponentDecorator
import com.veltavo.luna.presentation.stickyheader.StickyHeaderUpdater
import com.veltavo.luna.presentation.stickyheader.dropStickyHeader
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter
import com.veltavo.luna.templateengine.animation.PageItemAnimator
import com.veltavo.luna.templateengine.animation.PageRenderer
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.templateengine.scroll.ScrollController
import com.veltavo.luna.utils.doWhenAnimationsFinish
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject

abstract class PageTemplateView(
    private val viewContainer: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    defaultPageLayoutManager: LayoutManagerFactory?,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : KoinComponentBase {

    /**
     * A PublishSubject does not replay, so a subscriber only receives load events emitted after it
     * subscribes.
     */
    private val pageLoadSubject = PublishSubject.create<PageLoadEvent>()

    val scrollController: ScrollController by inject()

    private val spanCount: Int = 1

    /**
     * Built once with the factory when one is given, otherwise the default manager; both receive
     * the same arguments.
     */
    private val layoutManager = defaultPageLayoutManager?.createLayoutManager(spanCount, 1)
        ?: LunaPageRecyclerLayoutManager(spanCount, 1)

    /**
     * Set after the recycler's animations finish following each renderer update.
     */
    private val scrollResetEvents = MutableLiveData<Unit>()

    lateinit var pageRecycler: RecyclerView

    lateinit var pageLayout: FrameLayout

    lateinit var componentRenderersList: List<ComponentRenderer>

    lateinit var stickyHeaderHelper: StickyHeaderUpdater



    /**
     * The adapter and the sticky header share this listener, so a selection in either path has the
     * same effects.
     */
    private val rendererListener = object : ComponentRenderer.ItemSelectedListener {
        override fun onItemSelected(componentRenderer: ComponentRenderer, item: Any, position: Int?, shouldRefresh: Boolean) {

            // Vertical scrolling is turned off while a tabbed page component is selected
            layoutManager.scrollEnabled = componentRenderer.contentType != "tabbed-page"
            viewModel.handleRendererItem(componentRenderer, item)

            animationController.bindComponent(pageRecycler, componentRenderer, position, item)
            stickyHeaderHelper.applyScrollOffset(componentRenderer, position)

            // The scroll controller is disabled while the refresh runs, and the refresh scrolls to
            // the top only when the controller reports it is not scrollable.
            if (shouldRefresh) {
                scrollController.setEnabled(false)
                adapterCallback.refreshPage()
                scrollController.setEnabled(true)
            }

        }
    }

    /**
     * Passed as the focus listener to both the adapter and the sticky header, and starts with a
     * count of 0.
     */
    private val stateHolder = object : ComponentRenderer.ItemCountProvider {

        override var itemCount: Int = 0
    }

    /**
     * Has no members and is passed as the title click listener in both places.
     */
    private val emptyCallback = object : ComponentRenderer.ComponentMarker {}

    private val adapterCallback = object : AdapterMarker {
        fun refreshPage() {
            if (scrollController.isScrollable.not()) {
                scrollToTop()
            }
        }

    }

    private val pageEventListener = object : PageRequestListener {
        override fun onPageRequest(pageLoadRequest: PageLoadRequest?) {
            // A null request falls back to a plain page load.
            pageLoadRequest?.let { viewModel.emitPageLoadRequest(it) } ?: viewModel.loadPage()
        }
    }

    private val stickyCallback = object : ComponentRenderer.ItemClickListener {
        override fun onItemClick(componentRenderer: ComponentRenderer) {
            // Passed as the component refresh controller; it refreshes the clicked renderer's
            // parent component.
            viewModel.refreshComponent(componentRenderer.parentComponent)
        }
    }

    private val paginationListener = object : PaginationListener {
        override fun handlePageRequest(
            lunaComponent: ComponentTemplate?,
            paginationRequestType: PaginationListener.RequestType
        ) {
            viewModel.requestPagination(lunaComponent, paginationRequestType)
        }
    }

    private val animationController = PageRenderer()

    private val eventsLiveData = MutableLiveData<PresentationEvent>()

    private val collectionListener = object : TemplateTextSink {
        override fun onText(collectionId: String) {
            viewModel.onCollectionSelected(collectionId)
        }
    }

    /**
     * This is read only when callbacks fire or setupViews runs, never while this class
     * initializes.
     */
    abstract val viewModel: PageViewModel

    /**
     * This must stay below the listener fields, because property initializers run in order and
     * earlier fields would still be null.
     */
    private val pageAdapter = PageComponentAdapter(
        context = viewContainer.context,
        lifecycleOwner = lifecycleOwner,
        clickListener = rendererListener,
        titleClickListener = emptyCallback,
        focusListener = stateHolder,
        pageEdgeReachedObservable = scrollController.observeScrollState(),
        pageScrollObservable = scrollController.observeScrollEvents(),
        paginationRequestListener = paginationListener,
        pageRequestListener = pageEventListener,
        pageScrollController = adapterCallback,
        componentRefreshController = stickyCallback,
        viewModelStoreOwner = viewModelStoreOwner,
        componentBoundCallback = collectionListener
    ).apply {
        setHasStableIds(true)
    }

    fun getPageLoadEvents(): Observable<PageLoadEvent> = pageLoadSubject

    fun getScrollResetLiveData(): LiveData<Unit> = scrollResetEvents

    fun getPresentationEvents(): LiveData<PresentationEvent> = eventsLiveData

    /**
     * Reads the view model's flow on every access.
     */
    val stateFlow: Flow<List<ComponentTemplate>>
        get() = viewModel.getComponentsFlow()

    /**
     * Must run after pageRecycler and pageLayout are assigned. It receives the same callbacks as
     * the adapter, with pageLayout as parent and no shared view pool.
     */
    fun setupStickyHeader() {
        stickyHeaderHelper = StickyHeaderUpdater(
            pageRecycler = pageRecycler,
            arguments = ComponentTemplate.ViewArguments(
                parent = pageLayout,
                context = viewContainer.context,
                lifecycleOwner = lifecycleOwner,
                itemClickListener = rendererListener,
                titleClickListener = emptyCallback,
                focusListener = stateHolder,
                pageEdgeReachedObservable = scrollController.observeScrollState(),
                pageScrollObservable = scrollController.observeScrollEvents(),
                paginationRequestListener = paginationListener,
                pageRequestListener = pageEventListener,
                pageScrollController = adapterCallback,
                componentRefreshController = stickyCallback,
                recycledViewsPool = null,
                viewModelStoreOwner = viewModelStoreOwner
            )
        )
    }

    fun setupViews() {
        bindViews()
        bindViewModel()
    }

    open fun refreshPage(pageLoadRequest: PageLoadRequest, page: Page? = null, isUserDriven: Boolean = false) {
        viewModel.refreshPage(pageLoadRequest, page, isUserDriven)
    }


    /**
     * Resets the controller's position and the recycler's position, then hides the sticky header.
     */
    open fun scrollToTop() {
        scrollController.scrollToPosition(0)
        pageRecycler.scrollToPosition(0)
        stickyHeaderHelper.hideStickyHeader()
    }

    fun updateRefreshEnabled() {
        // Does nothing while the recycler has no children. Otherwise the container is enabled only
        // when the list cannot scroll further up.
        pageRecycler.getChildAt(0)?.run {
            viewContainer.isEnabled = pageRecycler.canScrollVertically(-1).not()
        }
    }

    private fun bindViews() {
        pageLayout = viewContainer.findViewById<FrameLayout>(ViewIds.pageLayout)
        pageRecycler = viewContainer.findViewById<RecyclerView>(ViewIds.pageRecycler).apply {
            adapter = pageAdapter
            // A layout manager already set on the recycler, and its animator, are kept as they
            // are.
            if (layoutManager == null) {
                layoutManager = this@PageTemplateView.layoutManager
                itemAnimator = PageItemAnimator(this).apply { supportsChangeAnimations = false }
            }
        }
        setupStickyHeader()
        scrollController.run {
            scrollToPosition(0)
            attachRecycler(pageRecycler)
            // Every scroll event re-evaluates whether the container is enabled.
            observeScrollEvents().observe(lifecycleOwner) {
                updateRefreshEnabled()
            }
        }
    }

    private fun bindViewModel() {
        viewModel.renderers.observe(lifecycleOwner) { components ->
            componentRenderersList = components.dropStickyHeader()
            // The adapter receives the renderers without the sticky header entry.
            pageAdapter.updateComponentRenderers(componentRenderersList)

            pageRecycler.doWhenAnimationsFinish(
                callback = { scrollResetEvents.value = Unit }
            )

            // Walking backward keeps the remaining indices valid while removing. With three
            // decorations and ComponentDecorator at 0 and 2, index 2 is removed, then 1 is kept,
            // then 0 is removed. A fresh decorator is then added for the current list.
            for (i in pageRecycler.itemDecorationCount - 1 downTo 0) if (pageRecycler.getItemDecorationAt(i) is ComponentDecorator) pageRecycler.removeItemDecorationAt(i)
            pageRecycler.addItemDecoration(ComponentDecorator(componentRenderersList))

            // Counts come from the full list, sticky header included. Five components with two
            // empty give Success(2, 3).
            pageLoadSubject.onNext(PageLoadEvent.Success(components.count { it.items.isEmpty() }, components.count { it.items.isNotEmpty() }))
            stickyHeaderHelper.onComponentsChanged(components, componentRenderersList)
            // Re-enables scrolling that a tabbed-page selection may have turned off.
            layoutManager.scrollEnabled = true

        }

        viewModel.refreshEvent.observe(lifecycleOwner) {
            // True only when the recycler is not animating, not computing layout, and has a layout
            // animation that is done; a null layout animation gives false.
            val isAnyAnimationRunning = !pageRecycler.isAnimating &&
                    !pageRecycler.isComputingLayout && (pageRecycler.layoutAnimation?.isDone == true)
            // The adapter is cleared only when the controller is not scrollable and the recycler
            // is idle.
            if (!scrollController.isScrollable && isAnyAnimationRunning) pageAdapter.clear()
        }

        // Collection suspends while the owner is below STARTED, so each template state becomes a
        // Loading event only while started.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.templateState.collect {
                pageLoadSubject.onNext(PageLoadEvent.Loading(it))
            }
        }

        lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Rendering errors become Failed, using a fallback exception when none is attached.
            // Video errors go to the presentation LiveData, unexpected events are dropped, and any
            // other subtype falls through the when statement.
            viewModel.events.collect {
                when (it) {
                    is PresentationEvent.PageRenderingError -> pageLoadSubject.onNext(PageLoadEvent.Failed(it
                        .throwable ?: RuntimeException("Failed to load page")))
                    is PresentationEvent.VideoFetchingError -> eventsLiveData.value = it
                    is PresentationEvent.LunaUnexpectedEvent -> {}
                }

            }
        }

        // Removing this owner's observers first stops a repeated bindViewModel call from
        // registering page request observers twice.
        viewModel.getPageRequestEvents().removeObservers(lifecycleOwner)
        viewModel.getPageRequestEvents().observe(lifecycleOwner) { pageLoadEvent ->
            pageLoadSubject.onNext(PageLoadEvent.NewRequest(pageLoadEvent))
        }
        // The focus helper is attached last, after all observers are in place.
        viewModel.focusHelper.attachRecycler(pageRecycler,lifecycleOwner)
    }
}
