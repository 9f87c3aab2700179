package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.presentation.PageState
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.templateengine.TemplateState
import com.veltavo.plus.databinding.MobileTabbedTaxonomiesPageHolderBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Fragment class with responsibility to render page content, its loading state
 * and an error overlay when the page fails to load
 */
class MobileTabbedTaxonomiesPageLoaderFragment() : LunaPageLoaderBaseFragment() {

    /**
     * [SharedFlow] object that emits once the page's recycler view has been laid out
     *
     */
    private val retryFlow = MutableSharedFlow<Unit>()

    /**
     * Function that registers observers to relevant [LiveData] objects from the page refresh process
     * and issues appropriate UI changes/actions in response to those events
     *
     */
    private fun observeViewModel() {
        val onTemplateStateChanged = { templateState: TemplateState ->
            binding.swipeRefresh.isEnabled = false
            showLoading(templateState)
        }
        val showRemainingPageLoading = { show: Boolean ->
            binding.pageContent.isVisible = show
        }
        val onErrorStateChanged = { errorState: PageState ->
            if (errorState is PageState.Loading) {
                binding.errorOverlayContainer.isGone = true
            } else {
                // The container may be null, in which case nothing is stopped.
                videoContainer?.stopUpNextTracking()
                showErrorOverlay(errorState)
            }
        }
        // Register the handlers defined above on the view model's live data
        binding.swipeRefresh.isEnabled = false

        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed, while
        // binding is null.
        with(renderer) {
            templateState.observe(viewLifecycleOwner, onTemplateStateChanged)
            loading.observe(viewLifecycleOwner, showRemainingPageLoading)
            pageErrorState.observe(viewLifecycleOwner, onErrorStateChanged)
        }
    }

    /**
     * Function that configures the view context's refresh settings
     *
     */
    private fun setupRefresh() {
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.indeterminate_progress_bar_tint_color)
            setOnRefreshListener {
                // The indicator is cleared at once and the reload does not wait for it.
                isRefreshing = false
                renderer.loadPageWithDefaults()
            }
        }
    }

    /**
     * Function that calls the relevant LunaSDK API to display an error overlay
     *
     * @param pageState  The [PageState] describing the error to display
     */
    private fun showErrorOverlay(pageState: PageState) {
        // The retry action reloads the page with its defaults.
        val errorView = feature.contentState.createView(
            binding.errorOverlayContainer, pageState
        ) {
            renderer.loadPageWithDefaults()
        }

        with(binding.errorOverlayContainer) {
            // Old overlay views are cleared first so repeated errors never stack.
            removeAllViews()
            addView(errorView)
            isVisible = true
        }
    }

    override fun getContentContainer() =
        binding.swipeRefresh

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MobileTabbedTaxonomiesPageHolderBinding.inflate(inflater, container, false).let {
            // Stored before the root is returned, so the binding getter works from onViewCreated
            // onward.
            _binding = it
            binding.root
        }

    override fun onDestroyView() {
        // The listener is removed while the view still exists; after super.onDestroyView the view
        // may be gone and the listener would leak.
        removeLayoutListener()
        // Cleared so the fragment does not hold views after destruction; reading binding from here
        // on throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        timer?.cancel()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added before observers so the first layout pass is caught; the listener removes itself
        // once the recycler appears.
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        observeViewModel()
        setupRefresh()
    }

    /**
     * Function that disables the refresh controls and shows the progress spinner
     * only for the idle template state
     *
     * @param templateState  The corresponding [TemplateState] being updated
     */
    private fun showLoading(templateState: TemplateState?) {
        with(binding.swipeRefresh) {
            isEnabled = false
            isRefreshing = false
        }
        // The spinner shows only for the idle state; every other state hides it.
        binding.progressSpinner.isVisible = templateState is TemplateState.ActiveState.IdleState
        timer?.cancel()
    }

    /**
     * Function that removes the global layout listener from the fragment's view
     *
     */
    private fun removeLayoutListener() {
        // Uses the current view, so nothing happens once the view is gone.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Function responsible for invoking relevant UI functions upon the completion of
     * the page feature layout
     *
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        with(view) {
            // Global layout fires many times, so it waits until the page recycler exists, emits
            // once and then unregisters.
            if (this?.findViewById<RecyclerView>(R.id.pageRecycler) != null) {
                lifecycleScope.launch {
                    // emit suspends until collectors take it and needs a coroutine; with no
                    // collectors it returns at once and the value is dropped.
                    retryFlow.emit(Unit)
                }
                removeLayoutListener()
            }
        }
    }

    /**
     * [CountDownTimer] that is cancelled when the page pauses or its loading state changes
     *
     */
    private var timer: CountDownTimer? = null

    /**
     * Video container whose up next tracking is stopped when an error is shown
     *
     */
    private var videoContainer: VideoContainerView? = null

    /**
     * [MobileTabbedTaxonomiesPageHolderBinding] object that will implement the UI
     * feature based on the associated layout
     *
     */
    private var _binding: MobileTabbedTaxonomiesPageHolderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    /**
     * Luna content feature injected through Koin, used to create the error overlay
     */
    private val feature: ContentFeature by inject()
}
