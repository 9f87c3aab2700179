package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.presentation.ListState
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.tv.presentation.LunaPageLoaderFragment
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.databinding.SearchPageBinding
import com.veltavo.plus.fire.presentation.views.model.FireViewState
import com.veltavo.plus.presentation.viewmodels.SearchViewModel
import com.veltavo.plus.ui.components.models.SearchBarModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.views.atom.AtomEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Search page fragment: hosts the search bar and the search results.
 */
class SearchFragment : Fragment() {
    companion object {
        var hasQuery = false
    }

    /**
     * Scoped to the activity, so the query, results and focus state survive recreation of this
     * fragment.
     */
    val viewModel: SearchViewModel by sharedViewModel() // Shared with the host activity
    private val knownNetworks: ConnectivityProvider by inject()

    private val loaderFragment = LunaPageLoaderFragment()
    private var selectedIndex = -1

    /**
     * Resolved once from the activity root and cached. A null activity on first access caches null
     * for the life of the fragment.
     */
    val searchEditText: AtomEditText? by lazy {
        activity?.findRootView()?.findViewById(R.id.editTextAtom)
    }

    /**
     * Found by the tag equal to the main_nav_menu string, not by id.
     */
    private val recyclerView: ViewGroup? by lazy {
        activity?.findRootView()?.findViewWithTag(context?.getString(R.string.main_nav_menu))
    }

    private var isActive = true
    private var isViewReady = false

    var binding: SearchPageBinding? = null

    private var cursorAtStart = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_page, container, false)
    }

    override fun onPause() {
        // The search's page view is tracked before the superclass pause.
        viewModel.commitPendingPage()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SearchPageBinding.bind(view)

        // Loads the search target links; errors are only logged. An earlier load is dropped, so a
        // recreated view does not stack subscriptions on the shared view model.
        viewModel.fetchSearchTargets(false)

        val searchBar = binding!!.searchBarMolecule
        val searchBarData = SearchBarModel(
            hint = getString(R.string.search_input),
            onTextChange = { onQueryChanged(it) },
            onTextSubmit = { requestRecyclerFocus() },
            dPadClickListener = { handleSearchBarEvent(it) },
            textInputSubject = viewModel.queryDebounceSubject
        )
        searchBar.bindData(searchBarData)

        viewModel.targetsReadyEvent.observe(viewLifecycleOwner) { showPage(viewModel.pageLandingRequest) }

        // Focus reaching the view before the search bar moves on into the search field.
        binding!!.searchBarLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) setSearchEditFocusable(true)
        }

        viewModel.debouncedQuery.observe(viewLifecycleOwner) { viewModel.submitQuery(it) }

        if (loaderFragment.isAdded) setupObservers()

        // Set only after every listener and observer above is registered.
        isViewReady = true
    }

    /**
     * Registers the observers for the search page state.
     */
    fun setupObservers() {
        // Must be called after onViewCreated, because viewLifecycleOwner is only available while
        // the view exists.
        viewModel.pageRequest.observe(viewLifecycleOwner) { showPage(it) }
        viewModel.queryText.observe(viewLifecycleOwner) { showNoResultsError(it) }
        viewModel.pageReloadEvent.observe(viewLifecycleOwner) { restoreFocus() }
        viewModel.resultsChangedEvent.observe(viewLifecycleOwner) { restoreFocus() }
        // Observes the loader fragment created when this fragment is built, so its state is tied
        // to this instance.
        loaderFragment.viewStateData.observe(viewLifecycleOwner) {
            if (it is ListState.Loaded) viewModel.onPageLoaded(it)
        }
    }

    /**
     * Shows the page of the request in the page loader, added to the frame container on first use.
     */
    fun showPage(request: PageLoadRequest) {
        val arguments = PageLoadArguments(request).toBundle()
        if (!loaderFragment.isAdded) {
            loaderFragment.arguments = arguments
            childFragmentManager.beginTransaction()
                .replace(R.id.frameContainerView, loaderFragment)
                .commitNow()
            setupObservers()
        }
        loaderFragment.onShow(false, arguments)
    }

    /**
     * Handles events coming from the search bar.
     */
    fun handleSearchBarEvent(event: FireViewState) {
        if (event == FireViewState.DPadDown) {
            requestRecyclerFocus()
        } else if (event == FireViewState.DPadLeft) {
            // Records whether the caret of the search field sits at index 0; a missing activity or
            // view yields false.
            cursorAtStart =
                searchEditText?.selectionStart == 0
        }
    }

    /**
     * Shows a generic error, depending on the known networks state.
     */
    fun showError() {
        // Skipped while detached, because getString needs a context.
        if (context != null) {
            // When no known network is available, only a message is shown; otherwise a full-screen
            // user-facing API error is sent.
            if (!knownNetworks.isConnected()) {
                val message = getString(R.string.error_technical_issue)
                showMessage(message)
            } else {
                val message = getString(R.string.error_default_message)
                viewModel.trackUserFacingError(message)
                showMessage(message)
            }
        }
    }

    // Toggles whether the search field can take focus
    fun setSearchEditFocusable(value: Boolean) {
        searchEditText?.apply {
            isFocusable = value
            isFocusableInTouchMode = value
        }
    }

    /**
     * Moves the focus to the search results RecyclerView and makes the search field focusable again.
     */
    fun requestRecyclerFocus() {
        binding!!.root.findViewById<RecyclerView>(R.id.pageRecycler)?.apply {
            // Deferred with post so focus is requested after the pending layout pass. The recycler
            // is looked up again inside the post because the binding may have changed by the time
            // it runs.
            post {
                binding!!.root.findViewById<RecyclerView>(R.id.pageRecycler)?.requestFocus()
                // The search field is made focusable again only after focus has moved to the
                // results, so it cannot grab focus back in between.
                searchEditText?.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Displays an error message when the search returns no results.
     */
    fun showNoResultsError(query: String) {
        // Example: a query of abc gives the search error text followed by a space and "abc" in
        // quotes.
        val errorMessage =
            getString(R.string.error_description_search) + " \"" + query + "\""
        viewModel.trackError(errorMessage, 400)

        // The same message is also shown inline so the error text view can take focus.
        showMessage(errorMessage)
    }

    private fun showMessage(message: String) {
        with(binding!!.noResultsText) {
            visibility = View.VISIBLE
            bindData(TextAtomModel(message))
        }
    }

    /**
     * Called when the query in the search field is changed.
     */
    fun onQueryChanged(text: CharSequence?) {
        // Set only for non-empty text; a null CharSequence counts as no query. The flag is on the
        // companion, so it is shared by every instance of this fragment.
        hasQuery = text?.isNotEmpty() == true

        with(binding!!.noResultsText) { // hides the error message
            visibility = View.GONE
        }

        // A null text becomes the string "null" here, not an empty string, and that string is what
        // gets tracked and sent to the view model.
        val query = text.toString()
        // Pushed to the debounce subject: a query that stays unchanged for 200 ms is submitted.
        viewModel.queryDebounceSubject.onNext(query)
    }

    /**
     * Focuses the first row of the results, or the second one when the first is the links grid.
     */
    fun restoreFocus() {
        val layoutManager =
            binding!!.root.findViewById<RecyclerView>(R.id.pageRecycler)?.layoutManager
        if (layoutManager != null) {
            // Children are read by layout position, so only attached rows count. When the first
            // row is the links grid and a second row exists, focus skips to that second row; with
            // no second row the grid itself takes focus.
            val firstView = layoutManager.findViewByPosition(0)
            if (firstView != null) {
                val secondView = layoutManager.findViewByPosition(1)
                if (firstView.id == R.id.linksGridView && secondView != null) {
                    secondView.requestFocus()
                } else {
                    firstView.requestFocus()
                }
            }
        }
    }

    /**
     * Sets the text of the search field.
     */
    fun setSearchText(query: String) {
        searchEditText?.setText(query)
    }

    fun setRecyclerAlignmentOffset(offset: Float) {
        // The offset is applied only when the pageRecycler view is a VerticalGridView; for any
        // other view type nothing happens. The same percent is used for both window and item
        // alignment.
        binding!!.root.findViewById<View>(R.id.pageRecycler).let {
            (it as? VerticalGridView)?.apply {
                setWindowAlignmentOffsetPercent(offset)
                setItemAlignmentOffsetPercent(offset)
            }
        }
    }
}
