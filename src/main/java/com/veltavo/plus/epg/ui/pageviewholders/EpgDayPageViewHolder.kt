/*
 * Inflates one EPG day page into its container and ties it to the host's page lifecycle. On pause,
 * the list's layout manager state is stored in the view model. On resume, it is handed back to the
 * layout manager, so the list position outlives this view. The holder removes itself as an
 * observer on destroy.
 */
package com.veltavo.plus.epg.ui.pageviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.PageTemplateView
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerFactory
import com.veltavo.plus.epg.databinding.EpgPageBinding
import com.veltavo.plus.epg.presentation.viewmodels.EpgPageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * layoutManagerFactory is used when non-null, otherwise fallbackLayoutManagerFactory, and both may
 * be null.
 */
class EpgDayPageViewHolder(
    viewContainer: ViewGroup,
    private val viewModelStoreLifecycleOwnerProvider: PageRendererHost,
    templateId: String,
    layoutManagerFactory: LayoutManagerFactory?,
    fallbackLayoutManagerFactory: LayoutManagerFactory?
) : PageTemplateView(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner,
    layoutManagerFactory ?: fallbackLayoutManagerFactory,
    viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner
), LifecycleObserver {

    /**
     * attachToParent is true, so the page layout joins viewContainer as soon as the holder is
     * built.
     */
    val binding: EpgPageBinding =
        EpgPageBinding.inflate(LayoutInflater.from(viewContainer.context), viewContainer, true)

    // The view model is scoped to whichever activity or fragment hosts the page.
    override val viewModel: EpgPageViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<EpgPageViewModel>()
        is Fragment -> owner.viewModel<EpgPageViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Runs after binding and the view model delegate exist; a store owner that is neither an
     * activity nor a fragment has already thrown.
     */
    init {
        viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner.lifecycle.addObserver(this)
        setupViews()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // If the list has no layout manager or no state is produced, the earlier stored state is
        // kept, not cleared.
        val state = binding.pageList.layoutManager?.onSaveInstanceState()
        if (state != null) {
            viewModel.setSavedState(state)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Nothing is restored until a pause has stored some state.
        viewModel.getSavedState()?.let { state ->
            binding.pageList.layoutManager?.onRestoreInstanceState(state)
        }
    }

}
