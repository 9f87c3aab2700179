package com.veltavo.plus.presentation.fragments

import activityviews.ActivityViews
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import atomdata.AtomTextData
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.ui.components.views.fragments.SearchPageLoaderFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import componentscope.ComponentScopes
import composeui.AndroidTheme
import composeui.ResultsContainer
import databinding.FragmentSearchDboardBinding
import deeplink.DeepLinkHolder
import injection.InjectedDependency
import lifecyclescope.LifecycleScopes
import searchflow.FragmentEventHandler
import searchflow.SearchDboardLaunchBlock
import searchquery.SearchQuery
import searchrequest.SearchRequestListener
import searchstate.SearchState
import searchviewmodel.SearchDboardViewModel
import viewmodelresolution.ViewModelResolver

@Instrumented
class SearchDboardFragment : Fragment(), SearchRequestListener, TraceFieldInterface {

    var binding: FragmentSearchDboardBinding? = null

    /**
     * Synchronized lazy, so the first read on any thread resolves the dependency once and later
     * reads share it.
     */
    val koinDependency: Lazy<InjectedDependency> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(null, InjectedDependency::class, null)
    }

    /**
     * The view model lives in the activity's store, so it outlives this fragment's view and is
     * shared with other fragments of the same activity. It must not be read before the fragment is
     * attached.
     */
    val viewModelLazy: Lazy<SearchDboardViewModel> =
        kotlin.lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = requireActivity().viewModelStore
            ViewModelResolver.resolve(
                SearchDboardViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                null,
                ComponentScopes.scopeOf(this),
                null
            )
        }

    fun getViewModel(): SearchDboardViewModel = viewModelLazy.value

    val pageLoaderFragment = SearchPageLoaderFragment()

    /**
     * These lookups go through the activity's root view, not this fragment's view. Each lazy
     * caches its first result, even null, and keeps that view after this fragment's view is
     * destroyed.
     */
    val rootView = kotlin.lazy {
        activity?.let { ActivityViews.rootView(it) }?.findViewById<ViewGroup>(R.id.rootSearchView)
    }

    val pageRecycler = kotlin.lazy {
        rootView.value?.findViewById<VerticalGridView>(R.id.pageRecycler)
    }

    val dboardView = kotlin.lazy {
        rootView.value?.findViewById<ComposeView>(R.id.dboard)
    }

    var focusIndex = -1

    override fun onSearchRequested(searchData: Bundle?, overrideFocus: Boolean) {
        getViewModel().onResume()
        getViewModel().searchSession.reset()
        dboardView.value?.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The loop repeats only when entering the trace throws NoSuchFieldError; once it is
        // entered, the body always returns on the first pass.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "SearchDboardFragment#onCreateView", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            val onCreateView = inflater.inflate(R.layout.fragment_search_dboard, container, false)
            TraceMachine.exitMethod()
            return onCreateView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the destroyed view hierarchy is not held; showNoResults throws if it runs
        // after this point.
        this.binding = null
    }

    override fun onPause() {
        // The view model is paused before the framework pause runs; onResume mirrors this with its
        // calls before super.
        getViewModel().onPause()

        super.onPause()
    }

    override fun onResume() {
        getViewModel().onResume()
        getViewModel().searchSession.reset()
        refocus()

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding1 = FragmentSearchDboardBinding.bind(view)
        binding = binding1

        binding1.searchBar.apply {
            // Each composition is disposed with the view tree's lifecycle, so collected flows stop
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val searchTerm = getViewModel().searchText.collectAsState(SearchQuery(""))
                AndroidTheme {
                    SearchBarContent(
                        searchTerm = searchTerm,
                    )
                }
            }
        }

        binding1.dboard.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val searchState = getViewModel().searchState.collectAsState(SearchState.IdleState)
                // Idle and any other non-result states render nothing here.
                if (searchState.value is SearchState.ResultsState) {
                    ResultsContainer {
                        SearchResultsContent(pagingResults = searchState)
                    }
                }
            }
            requestFocus()
        }
        // Tells the view model whether a deep link is waiting; an empty pending link counts as
        // none.
        getViewModel().start(DeepLinkHolder.pendingDeepLink.isNotEmpty())

        // Observed on the view lifecycle so events stop arriving once the view is destroyed.
        getViewModel().fragmentEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(FragmentEventHandler(this))
        )

        LifecycleScopes.scopeOf(this).launchWhenActive(SearchDboardLaunchBlock(this, null))

        getViewModel().onReady()
    }

    fun showNoResults(search: String?) {
        val no_result_text = getString(R.string.search_no_results_primary, search)

        getViewModel().setNoResultsSearchTermRelay(no_result_text)

        binding!!.noResultsText.apply {
            visibility = View.VISIBLE
            bind(AtomTextData(no_result_text))
        }

        refocus()
    }

    fun refocus() {
        // Focus moves to the results board only when a Compose view already holds focus.
        if (activity?.currentFocus is ComposeView) {
            dboardView.value?.requestFocus()
        }
    }

    companion object {
        @JvmField
        var isSearchActive: Boolean = false
    }
}
