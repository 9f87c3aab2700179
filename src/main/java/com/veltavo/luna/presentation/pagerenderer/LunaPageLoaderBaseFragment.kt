/*
 * Hosts a server-driven page: it reads PageLoadArguments from the fragment arguments, asks
 * LunaPageViewModel to load the request when shown, and builds a PageTemplateView controller
 * inside pageContainer when page data arrives. The view model's LiveData streams drive routing to
 * other activities, controller creation, refreshes and view setup. The controller's Rx events and
 * presentation events are sent back into the view model, and its state flow is exposed through
 * pageItems. Recycler layout state and scroll offset are saved on pause and reapplied on resume or
 * after a controller is rebuilt. onViewCreated has to run before onShow, because onShow reads args
 * and pageLoadRequest.
 */
package com.veltavo.luna.presentation.pagerenderer

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaToolbarActivity as LunaActivityToolbar
import com.veltavo.luna.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.presentation.ListState
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.luna.core.models.presentation.events.PresentationEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.Qualifiers.IS_PHONE_QUALIFIER as isPhoneQualifier
import com.veltavo.luna.lifecycle.infrastructure.api.LifecycleShowListener
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import com.veltavo.luna.presentation.LunaBaseFragment
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.luna.presentation.LunaModalActivity2 as LunaModalActivity
import com.veltavo.luna.presentation.interfaces.FlagCallback
import com.veltavo.luna.presentation.viewmodel.LunaPageViewModel
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageRenderState
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.isPlayerOrBrowsePage
import com.veltavo.luna.utils.showShortToast
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * A fragment that loads the given [PageLoadRequest] into its page container view.
 * Subclasses provide the [pageContainer].
 */

abstract class LunaPageLoaderBaseFragment : LunaBaseFragment(), PageRendererHost, LifecycleShowListener {

    abstract val pageContainer: ViewGroup

    lateinit var args: PageLoadArguments

    /**
     * Assigning a controller rewires its streams: the old state collection and Rx subscription
     * end, the previous controller's LiveData observers are removed, and the new controller's
     * events are attached. Assigning null only cancels the collection and disposes the
     * subscription, which is why onDestroyView sets it.
     */
    var pageController: PageTemplateView? = null
        private set(value) {
            val previous = field
            field = value

            stateJob?.cancel()
            stateJob = null

            if (value == null) {
                disposeSubscription()
                return
            }

            // The old subscription is disposed before resubscribing, so two controllers never feed
            // template events into the view model at once.
            pageSubscription?.dispose()

            // On the null path these removals are skipped; observers bound to viewLifecycleOwner
            // are still dropped when that lifecycle is destroyed.
            previous?.getScrollResetLiveData()?.removeObservers(viewLifecycleOwner)
            previous?.getPresentationEvents()?.removeObservers(viewLifecycleOwner)

            // An error in the stream is wrapped as PageRenderState.Failed by forwardThrowable and
            // ends the Rx subscription.
            pageSubscription = value.getPageLoadEvents()
                .subscribe(
                    viewModel::handleTemplateEvent,
                    ::forwardThrowable
                )

            // This collection is cancelled with the view lifecycle scope, or when the controller
            // is replaced.
            stateJob = viewLifecycleOwner.lifecycleScope.launch {
                // Each emitted component list becomes pageLiveData's value, which is what
                // pageItems observers receive.
                value.stateFlow.collect(pageLiveData::setValue)
            }

            value.getScrollResetLiveData().observe(
                viewLifecycleOwner,
                Observer(::resetViewState)
            )

            value.getPresentationEvents().observe(viewLifecycleOwner, ::forwardErrorEvent)

            // The toolbar is told about the page again so it gets the recycler of the newly
            // attached controller.
            updateToolbar()
        }

    private var pageSubscription: Disposable? = null

    private var stateJob: Job? = null

    private val viewModel: LunaPageViewModel by viewModel()

    private val pageLiveData: MutableLiveData<List<ComponentTemplate>> = MutableLiveData()

    /**
     * The view model's page state is mirrored into this mediator; resetViewState can overwrite it
     * until the next page state arrives.
     */
    private val viewState: MediatorLiveData<ListState> by lazy {
        MediatorLiveData<ListState>().also {
            it.addSource(viewModel.getPageState()) { newValue -> it.value = newValue }
        }
    }

    /**
     * Resolved from Koin with the phone qualifier when the fragment is constructed, then passed as
     * the cache flag when a modal page is launched.
     */
    private val pageCacheEnabled: Boolean = get(isPhoneQualifier)

    val pageItems: LiveData<List<ComponentTemplate>>
        get() = pageLiveData

    val viewStateData: LiveData<ListState>
        get() = viewState

    private lateinit var pageLoadRequest: PageLoadRequest
    private var recyclerState: Parcelable? = null
    private var needsReload: Boolean = false
    private var scrollPosition: Int = 0

    /**
     * True when no holder exists or the nearest one is not hidden; with no holder, null != true
     * gives true.
     */
    private val isVisibleInBackstack: Boolean
        get() {
            val parent = findBackstackHolder(parentFragment)
            return parent?.isHidden != true
        }

    override fun onSaveInstanceState(outState: Bundle) {
        // recyclerState holds whatever onPause last captured, so the saved value matches the
        // latest pause.
        outState.putParcelable(Companion.PAGE_RECYCLER_STATE, recyclerState)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = PageLoadArguments.fromBundle(requireArguments())
        (activity as? FlagCallback)?.onFlagChanged(args.autoFocusContent)
        savedInstanceState?.run {
            recyclerState = getParcelable(Companion.PAGE_RECYCLER_STATE)
        }
        // Example: a fragment whose view is rebuilt from the backstack has no saved bundle but
        // keeps recyclerState from onPause, so the next onShow still asks for a reload.
        needsReload = savedInstanceState != null || recyclerState != null

        pageLoadRequest = args.pageLoadRequest

        observeViewModel()
    }

    override fun onShow(firstShow: Boolean, arguments: Bundle?) {
        // Null arguments keep the current request; new ones replace both args and pageLoadRequest.
        arguments?.let {
            args = PageLoadArguments.fromBundle(it)
            pageLoadRequest = args.pageLoadRequest
        }
        // On a blank target only a toast and an error log happen, and needsReload stays set for a
        // later call.
        if (pageLoadRequest.targetPage.isBlank()) {
            showShortToast(requireContext(), "LunaPageFragment was started without a page name or url", true)

            Timber.e(IllegalArgumentException("LunaPageFragment was started without a page name or url"))
        } else {
            viewModel.loadPageRequest(
                pageLoadRequest,
                args.mainNavigation,
                args.preLoadedPage,
                needsReload,
                firstShow
            )

            updateToolbar()

            // The reload flag is consumed by a single successful load request.
            needsReload = false
        }
    }

    override fun getPageLifecycleOwner(): LifecycleOwner = this@LunaPageLoaderBaseFragment.viewLifecycleOwner

    override fun getPageViewModelStoreOwner(): ViewModelStoreOwner = this

    private fun observeViewModel() {
        // Every observer is tied to the view lifecycle, so they are dropped with the view and
        // added again on the next onViewCreated.
        viewModel.getPageLoadRequests().observe(viewLifecycleOwner, Observer(::onPageLoadEvent))
        viewModel.getPageData().observe(viewLifecycleOwner, Observer(::restoreScrollState))

        viewModel.getPageRenderEvents().observe(viewLifecycleOwner, Observer(::refreshPageData))

        viewModel.getPageLoadEvents().observe(viewLifecycleOwner, Observer(::applyPageLoad))

        viewModel.getRefreshEvents().observe(viewLifecycleOwner, Observer(::refreshPageView))
    }

    private fun updateToolbar() {
        (activity as? LunaActivityToolbar<*>)?.toolbar?.run {
            // Before the view exists or after it is gone, view is null and the toolbar gets a null
            // recycler.
            onPageChanged(pageLoadRequest.pageLoadRequestContext, pageLoadRequest.targetPage, view?.findViewById<RecyclerView>(R.id.pageRecycler))
        }
    }

    open fun onPageReady() {}

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? LunaActivityToolbar<*>)?.toolbar?.clearPageContent()
        pageController = null
    }

    override fun onPause() {
        super.onPause()

        // Layout state is captured before the recycler is detached from the scroll controller; the
        // offset is read afterwards.
        recyclerState = pageController?.pageRecycler?.layoutManager?.onSaveInstanceState()
        pageController?.scrollController?.detachRecycler(pageController?.pageRecycler)
        scrollPosition = pageController?.scrollController?.getScrollOffset() ?: 0
    }

    override fun onResume() {
        super.onResume()

        // The stored offset is applied before the recycler is reattached, mirroring the order in
        // onPause.
        pageController?.scrollController?.run {
            scrollToPosition(scrollPosition)
            attachRecycler(pageController?.pageRecycler)
        }
        // A resume re-runs onShow with the existing arguments, and only when the holder is
        // visible.
        if (isVisibleInBackstack) {
            onShow(false, null)
        }
    }

    fun findBackstackHolder(fragment: Fragment?): Fragment? {
        // Recursion stops at the first holder found or at the top of the parent chain, returning
        // the fragment itself if it is a holder.
        if (fragment == null || fragment is LunaBaseBackstackHolderFragment) {
            return fragment
        }

        return findBackstackHolder(fragment.parentFragment)
    }

    private fun disposeSubscription() {
        pageSubscription?.dispose()
    }

    private fun forwardErrorEvent(error: PresentationEvent) {
        viewModel.handlePageEvent(error)
    }

    private fun forwardThrowable(error: Throwable) {
        viewModel.handleTemplateEvent(PageRenderState.Failed(error))
    }

    private fun resetViewState(ignore: Unit) {
        viewState.value = ListState.Error
    }

    private fun onPageLoadEvent(pageLoadEvent: PageLoadRequest) {
        // Modal hosts, and player or browse pages, open a new LunaModalActivity; otherwise a main
        // activity loads the page in place, and any other activity ignores the request.
        if (activity is LunaModalActivity
            || pageLoadEvent.isPlayerOrBrowsePage) {
            openPageInHost(pageLoadEvent)
        } else if (activity is LunaMainActivityBase) {
            (activity as LunaMainActivityBase).loadPage(pageLoadEvent)
        }
    }

    private fun openPageInHost(pageLoadRequest: PageLoadRequest) {
        LunaModalActivity.launch(
            requireContext(),
            pageLoadRequest.copy(sourcePage = this.pageLoadRequest.targetPage),
            pageCacheEnabled
        )
    }

    private fun refreshPageData(page: Page) {
        // Inside run, this.pageLoadRequest belongs to the view model's current page, not to the
        // fragment field, and nothing happens when there is no current page.
        viewModel.getCurrentPage()?.run {
            createPageController(page)?.refreshPage(
                this.pageLoadRequest,
                page
            )
        }
    }

    /**
     * Stores the request again and asks the view model to load it with the view recreated.
     */
    fun reload() = startPageLoad(pageLoadRequest, true)

    private fun startPageLoad(pageLoadRequest: PageLoadRequest, recreateView: Boolean) {
        this.pageLoadRequest = pageLoadRequest
        viewModel.loadPage(pageLoadRequest, recreateView)
    }

    private fun restoreScrollState(data: Page) {
        // The saved layout state is restored on the new recycler before content is pushed into it.
        createPageController(data)?.run {
            pageRecycler?.layoutManager?.onRestoreInstanceState(recyclerState)
            // The page that built the controller is its first content (applyPageLoad asked for it with none).
            refreshPage(this@LunaPageLoaderBaseFragment.pageLoadRequest, data)
        }
        // If no component matched, the controller is null and this scroll is skipped.
        pageController?.scrollController?.scrollToPosition(scrollPosition)
    }

    private fun applyPageLoad(
        data: Pair<PageLoadRequest, Boolean>
    ) {
        val (request, viewCacheEnabled) = data
        if (pageController == null) {
            // With no controller there is nothing to refresh, so the view model reloads its
            // current page instead.
            viewModel.reloadCurrentPage()
        } else {
            // The Boolean half of the pair is passed as isUserDriven.
            pageController?.refreshPage(request, isUserDriven = viewCacheEnabled)
        }
    }

    private fun refreshPageView(ignore: Unit) {
        pageController?.setupViews()
    }

    private fun createPageController(
        page: Page
    ): PageTemplateView? {
        // A page without a component yields an empty id and an empty template map.
        val pageId = page.component?.id.orEmpty()
        val template = page.component?.mandatoryParams.orEmpty()
        // Assigning here runs the setter's rewiring; when no component is found the previous
        // controller is cleared and null is returned.
        pageController = viewModel.getPageComponent(pageId)
            ?.createPage(pageContainer, this, template)

        return pageController
    }

    companion object {
        /**
         * Bundle key for the recycler layout state saved in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val PAGE_RECYCLER_STATE = "PAGE_RECYCLER_STATE"
    }
}
