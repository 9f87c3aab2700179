package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import app.common.tv.databinding.FragmentSearchBinding
import app.common.tv.deeplink.DeepLinkState
import app.common.tv.feature.search.bar.events.SearchBarEvent
import app.common.tv.presentation.scroll.ScrollHelper
import app.common.tv.presentation.search.SearchTargetLinkConsumer
import app.common.tv.presentation.search.SearchViewModel
import app.common.tv.presentation.searchui.EditorActionCallback
import app.common.tv.presentation.searchui.PageLoadStateObserver
import app.common.tv.presentation.searchui.ResultsRecyclerObserver
import app.common.tv.presentation.searchui.SearchBarEventCallback
import app.common.tv.presentation.searchui.SearchResultsObserver
import app.common.tv.presentation.searchui.SearchScrollListener
import app.common.tv.presentation.searchui.SearchTargetLinkObserver
import app.common.tv.presentation.searchui.SearchTextChangedCallback
import app.common.tv.presentation.searchui.VoiceQueryObserver
import app.common.tv.ui.components.events.ErrorDisplay
import app.common.tv.ui.components.events.ErrorType
import app.common.tv.ui.components.events.ErrorTypePrefix
import app.common.tv.ui.components.events.SearchQueryTracker
import app.common.tv.ui.components.events.publishError
import app.common.tv.ui.components.models.EditTextData
import app.common.tv.ui.components.models.SearchBarData
import app.common.tv.ui.components.models.TextData
import app.common.tv.ui.components.views.searchbar.SearchBarFocusListener
import app.common.tv.ui.components.views.searchbar.SearchBarKeyListener
import app.rx.disposables.extensions.addTo
import callbacks.SearchFocusListener
import callbacks.SearchPageObserver
import callbacks.SearchStateObserver
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.tv.presentation.LunaPageLoaderFragment
import com.veltavo.plus.data.model.events.KnownNetworks
import com.veltavo.plus.ui.components.views.atom.AtomEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import util.views.findChildOfType
import util.views.rootView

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
    private val knownNetworks: KnownNetworks by inject()

    private val loaderFragment = LunaPageLoaderFragment()
    private var selectedIndex = -1

    /**
     * Resolved once from the activity root and cached. A null activity on first access caches null
     * for the life of the fragment.
     */
    val searchEditText: AtomEditText? by lazy {
        activity?.rootView()?.findViewById(R.id.editTextAtom)
    }

    /**
     * Found by the tag equal to the main_nav_menu string, not by id.
     */
    private val recyclerView: ViewGroup? by lazy {
        activity?.rootView()?.findViewWithTag(context?.getString(R.string.main_nav_menu))
    }

    private var isActive = true
    private var isViewReady = false

    var binding: FragmentSearchBinding? = null

    private var cursorAtStart = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onPause() {
        // Search is marked inactive before the superclass pause. onQueryChanged turns it back on.
        viewModel.setSearchActive(false)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSearchBinding.bind(view)

        // Loads the search target link; errors are only logged.
        val hasDeepLinkQuery = DeepLinkState.searchQuery.length > 0
        // Existing subscriptions are disposed before the new load, so a recreated view does not
        // stack subscriptions on the shared view model.
        viewModel.disposables.e()
        val subscription = viewModel.searchTargetLinkUseCase.load()
            .s(AndroidSchedulers.mainThread())
            .z(Schedulers.b_4)
            .subscribe(SearchTargetLinkConsumer(viewModel, hasDeepLinkQuery), Timber::e)
        // Owned by the view model's disposables, so the subscription outlives this view and is
        // cleared on the next view creation.
        addTo(subscription, viewModel.disposables)

        val searchBar = binding!!.searchBarMolecule
        val searchBarData = SearchBarData(
            label = getString(R.string.search_input),
            onEditorAction = EditorActionCallback.INSTANCE,
            onTextChanged = SearchTextChangedCallback(this),
            onKeyEvent = SearchBarEventCallback(this),
            input = viewModel.searchBarText
        )
        val editText = searchBar.binding.editTextAtom
        editText.bind(
            EditTextData(
                searchBarData.label,
                searchBarData.hint,
                searchBarData.onEditorAction,
                searchBarData.onTextChanged,
                searchBarData.input
            )
        )
        editText.setOnKeyListener(SearchBarKeyListener(editText, searchBar, searchBarData))
        editText.onFocusChangeListener = SearchBarFocusListener(searchBar, searchBarData)

        viewModel.searchTargetLink.observe(viewLifecycleOwner, SearchTargetLinkObserver(this))

        binding!!.searchErrorText.onFocusChangeListener = SearchFocusListener(0, this)

        binding!!.focusableViewForSearchBar.onFocusChangeListener = SearchFocusListener(1, this)

        viewModel.resultsRecycler.observe(viewLifecycleOwner, ResultsRecyclerObserver(this))

        viewModel.voiceQuery.observe(viewLifecycleOwner, VoiceQueryObserver(this))

        // Resets the tracked query for each new view; onQueryChanged sets it again.
        SearchQueryTracker.query = null
        // Set only after every listener and observer above is registered.
        isViewReady = true
    }

    /**
     * Registers the observers for the search page state.
     */
    fun setupObservers() {
        // Must be called after onViewCreated, because viewLifecycleOwner is only available while
        // the view exists.
        viewModel.pageData.observe(viewLifecycleOwner, SearchPageObserver(0, this))
        viewModel.searchResults.observe(viewLifecycleOwner, SearchResultsObserver(this))
        viewModel.errorState.observe(viewLifecycleOwner, SearchStateObserver(0, this))
        viewModel.editTextFocusable.observe(viewLifecycleOwner, SearchStateObserver(1, this))
        viewModel.alignmentOffset.observe(viewLifecycleOwner, SearchPageObserver(1, this))
        viewModel.restoreFocusEvent.observe(viewLifecycleOwner, SearchPageObserver(2, this))
        // Observes the loader fragment created when this fragment is built, so its state is tied
        // to this instance.
        loaderFragment.pageLoadState.observe(viewLifecycleOwner, PageLoadStateObserver(this))
    }

    /**
     * Handles events coming from the search bar.
     */
    fun handleSearchBarEvent(event: SearchBarEvent) {
        if (event is SearchBarEvent.MoveToResults) {
            requestRecyclerFocus()
        } else if (event is SearchBarEvent.CursorMoved) {
            // Records whether the caret of the first AtomEditText under the root sits at index 0;
            // a missing activity or view yields false.
            cursorAtStart =
                activity?.rootView()?.findChildOfType(AtomEditText::class.java)?.selectionStart == 0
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
            if (!knownNetworks.isAvailable()) {
                val message = getString(R.string.error_technical_issue)
                viewModel.errorEmitter.showErrorMessage(message, ArrayList())
            } else {
                val message = getString(R.string.error_default_message)
                viewModel.errorEmitter.sendError(
                    ErrorPayload.ActionType.USER_FACING,
                    ErrorTypePrefix.GENERAL,
                    ErrorType.APIERROR,
                    "default error code",
                    "Device Connection Error",
                    ErrorDisplay.FULLSCREEN,
                    message
                )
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
        binding!!.searchLayout.findViewById<RecyclerView>(R.id.pageRecycler)?.apply {
            // Deferred with post so focus is requested after the pending layout pass. The recycler
            // is looked up again inside the post because the binding may have changed by the time
            // it runs.
            post {
                binding!!.searchLayout.findViewById<RecyclerView>(R.id.pageRecycler)?.requestFocus()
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
        viewModel.errorEmitter.publisher.publishError(
            ErrorPayload.ActionType.USER_FACING,
            ErrorTypePrefix.GENERAL,
            ErrorType.APIERROR,
            400.toString(),
            "content not found",
            ErrorDisplay.FULLSCREEN,
            errorMessage
        )

        // The same message is also shown inline so the error text view can take focus.
        with(binding!!.searchErrorText) {
            visibility = View.VISIBLE
            bind(TextData(errorMessage))
        }
    }

    /**
     * Called when the query in the search field is changed.
     */
    fun onQueryChanged(text: CharSequence?) {
        // Set only for non-empty text; a null CharSequence counts as no query. The flag is on the
        // companion, so it is shared by every instance of this fragment.
        hasQuery = text?.isNotEmpty() == true

        with(binding!!.searchErrorText) { // hides the error message
            visibility = View.GONE
        }

        viewModel.isErrorVisible = false

        // A null text becomes the string "null" here, not an empty string, and that string is what
        // gets tracked and sent to the view model.
        val query = text.toString()
        SearchQueryTracker.query = query
        viewModel.setSearchActive(true)
        // The tracker is updated and search is marked active before the query is pushed, so
        // anything reacting to the new query already sees those values.
        viewModel.searchQuery.m(query)
        viewModel.hasSearched = true
    }

    /**
     * Focuses the first row of the results, or the second one when the first is the links grid.
     */
    fun restoreFocus() {
        val layoutManager =
            binding!!.searchLayout.findViewById<RecyclerView>(R.id.pageRecycler)?.layoutManager
        if (layoutManager != null) {
            // Children are read by layout position, so only attached rows count. When the first
            // row is the links grid and a second row exists, focus skips to that second row; with
            // no second row the grid itself takes focus.
            val firstView = layoutManager.w(0)
            if (firstView != null) {
                val secondView = layoutManager.w(1)
                if (firstView.id == R.id.linksGridView && secondView != null) {
                    secondView.requestFocus()
                } else {
                    firstView.requestFocus()
                }
            }
        }
    }

    /**
     * Adds the scroll listener of the search results.
     */
    fun setupScrollListener(recyclerView: RecyclerView?) {
        // Stays null while detached; the listener is still added, with a null helper.
        val scrollHelper: ScrollHelper? = context?.let { ScrollHelper(it) }

        recyclerView?.addOnScrollListener(SearchScrollListener(this, scrollHelper))
    }

    /**
     * Sets the text of the search field.
     */
    fun setSearchText(query: String) {
        // Looks up the first AtomEditText under the activity root rather than using the cached
        // searchEditText.
        activity?.rootView()?.findChildOfType(AtomEditText::class.java)?.setText(query)
    }

    fun setRecyclerAlignmentOffset(offset: Float) {
        // The offset is applied only when the pageRecycler view is a VerticalGridView; for any
        // other view type nothing happens. The same percent is used for both window and item
        // alignment.
        binding!!.searchLayout.findViewById<View>(R.id.pageRecycler).let {
            (it as? VerticalGridView)?.apply {
                setWindowAlignmentOffsetPercent(offset)
                setItemAlignmentOffsetPercent(offset)
            }
        }
    }
}
