/*
 * Runs the search dashboard: a Compose search bar that echoes the current term, a Compose board
 * that takes focus, a no-results text, and a child loader fragment below the board that shows
 * pages. LiveData events from a view model shared with the activity choose which page to load or
 * when to show the no-results message. Focus returns to the board on resume, after a new search
 * and after an empty result, but only while a Compose view holds it.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.plus.common.ui.compositions.searchbar.SearchBar
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.databinding.FragmentSearchDboardBinding
import com.veltavo.plus.presentation.viewmodels.SearchViewModel2
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.views.fragments.SearchPageLoaderFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Instrumented
class SearchDboardFragment : Fragment(), TraceFieldInterface {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; showNoResults relies on that.
     */
    var binding: FragmentSearchDboardBinding? = null

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity get the same SearchViewModel2 and its state.
     */
    val viewModelLazy: Lazy<SearchViewModel2> = sharedViewModel()

    fun getViewModel(): SearchViewModel2 = viewModelLazy.value

    /**
     * Created once with the fragment and reused for every page; showPage adds it to the container
     * on first use only.
     */
    val pageLoaderFragment = SearchPageLoaderFragment()

    /**
     * Looked up through the activity's root view rather than this fragment's view; the first
     * access fixes the result, so a null found then stays cached.
     */
    val rootView = kotlin.lazy {
        activity?.findRootView()?.findViewById<ViewGroup>(R.id.rootSearchView)
    }

    val pageRecycler = kotlin.lazy {
        rootView.value?.findViewById<VerticalGridView>(R.id.pageRecycler)
    }

    val dboardView = kotlin.lazy {
        rootView.value?.findViewById<ComposeView>(R.id.dboard)
    }

    var focusIndex = -1

    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Resets the board state and moves focus to the board view.
     */
    fun onSearchRequested(searchData: Bundle?, overrideFocus: Boolean) {
        getViewModel().resetDboard()
        dboardView.value?.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The trace is entered before inflation and exited before returning, so the inflate call
        // lies inside it; a NoSuchFieldError from entering starts the attempt over.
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

        this.binding = null
    }

    override fun onPause() {
        // The search's page view is tracked before the framework pause runs; onResume mirrors this
        // with its calls before super.
        getViewModel().refreshSearch()

        super.onPause()
    }

    override fun onResume() {
        // Each return to the screen starts from a reset board.
        getViewModel().resetDboard()
        refocus()

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding1 = FragmentSearchDboardBinding.bind(view)
        binding = binding1

        binding1.searchBar.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts from an empty SearchBarAction, so the echoed term is blank until the
                // state flow emits.
                val searchTerm = getViewModel().searchBarState.collectAsState(SearchBarAction(""))
                AppTheme {
                    Row {
                        SearchBar()
                        Text(searchTerm.value.text)
                    }
                }
            }
        }

        binding1.dboard.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            requestFocus()
        }

        // Observed on the view lifecycle so events stop arriving once the view is destroyed: the
        // landing page once the search links are known, then the page of each query, and the
        // no-results message when a query's page is empty.
        getViewModel().requestReadyLiveData.observe(viewLifecycleOwner) {
            showPage(getViewModel().pageLandingRequest)
        }
        getViewModel().pageRequestLiveData.observe(viewLifecycleOwner) { showPage(it) }
        getViewModel().emptyStateMessageLiveData.observe(viewLifecycleOwner) { showNoResults(it) }

        getViewModel().requestSearchTargetLink(false)
    }

    /**
     * Shows the page of the request in the search page loader, added below the board on first use.
     */
    fun showPage(request: PageLoadRequest) {
        // The bundle is rebuilt from the request on each call and always passed to onShow, whether
        // or not the loader was just added.
        val arguments = PageLoadArguments(request).toBundle()
        if (!pageLoaderFragment.isAdded) {
            pageLoaderFragment.arguments = arguments
            // commitNow attaches the loader synchronously so it exists before onShow; the
            // arguments set above keep only the first request, and later queries reach the loader
            // through onShow alone.
            childFragmentManager.beginTransaction()
                .replace(R.id.frameContainerView, pageLoaderFragment)
                .commitNow()
        }
        pageLoaderFragment.onShow(false, arguments)
    }

    fun showNoResults(search: String?) {
        // The raw term goes into the format arguments, so a null term is formatted as the text
        // "null".
        val no_result_text = getString(R.string.search_no_results_primary, search)

        getViewModel().logUserFacingError(no_result_text)

        binding!!.noResultsText.apply {
            visibility = View.VISIBLE
            bindData(TextAtomModel(no_result_text))
        }

        refocus()
    }

    fun refocus() {
        // Focus moves only if a ComposeView, such as the search bar or board, holds it; focus held
        // by any other view type is left alone.
        if (activity?.currentFocus is ComposeView) {
            dboardView.value?.requestFocus()
        }
    }

    companion object {
        @JvmField
        var isSearchActive: Boolean = false
    }
}
