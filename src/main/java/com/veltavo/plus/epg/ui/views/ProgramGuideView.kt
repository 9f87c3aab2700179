/*
 * Shows one channel's programs from an EpgChannelModel in a list, with the channel logo, a retry
 * button and a group whose visibility follows LunaState. Controls set through setProgramControls
 * feed both the retry button and the list adapter, so they must be set before bindProgramModel for
 * the list to get an adapter. The scroll offset comes from EpgTimePositionViewModel and is applied
 * again on each bind and on each reattach to a window.
 */
package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.LunaState
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.epg.databinding.EpgChannelLayoutBinding
import com.veltavo.plus.epg.presentation.models.EpgChannelModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgFlagViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgTimePositionViewModel
import com.veltavo.plus.epg.ui.adapters.ProgramCardAdapter
import com.veltavo.plus.epg.ui.factories.EpgRenderBinder
import com.veltavo.plus.epg.ui.pageviewholders.ownerViewModel
import com.veltavo.plus.epg.ui.providers.createChannelLayoutManager

internal class ProgramGuideView(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val channelVisibleViewModel by viewModelStoreOwner.ownerViewModel<EpgFlagViewModel>()
    private val timePositionViewModel by viewModelStoreOwner.ownerViewModel<EpgTimePositionViewModel>()

    private var programModel: EpgChannelModel? = null
    private var programControls: EpgRenderBinder? = null

    /**
     * One layout manager serves the view for its whole life, so bindTimePosition scrolls the same
     * instance the list uses.
     */
    private val layoutManager = createChannelLayoutManager(context)
    /**
     * With attach set to true, the inflated layout becomes a child of this FrameLayout during
     * construction.
     */
    private val binding = EpgChannelLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProgramControls(programControls: EpgRenderBinder) {
        this.programControls = programControls

        // Each call replaces the previous listener with one that calls the newly given controls.
        binding.retryButton.setOnClickListener { programControls.render() }
    }

    fun bindProgramModel(model: EpgChannelModel) {
        this.programModel = model

        // If no controls are set yet, the list keeps whatever adapter and layout manager it had
        // before.
        programControls?.also { controls ->
            binding.channelList.run {
                adapter = ProgramCardAdapter(model.programs, controls)
                layoutManager = this@ProgramGuideView.layoutManager
            }
        }

        channelVisibleViewModel.emitFlag(true)
        binding.alphaImage.loadImage(model.channelLogoUrl)
        bindTimePosition(model)
    }

    private fun bindTimePosition(model: EpgChannelModel) {
        // Each index and offset the model passes back is applied as a scroll on the shared layout
        // manager.
        model.visitProgramsUntil(timePositionViewModel.getScrollOffset()) { index, offset ->
            layoutManager.scrollToPositionWithOffset(
                index,
                offset
            )
        }
    }

    fun updateState(state: LunaState) {
        // States other than these four leave all three visibilities unchanged.
        when (state) {
            LunaState.Ready -> {
                binding.group.visibility = View.VISIBLE
                binding.retryButton.visibility = View.GONE
                binding.channelList.visibility = View.GONE
            }
            LunaState.Finished -> {
                binding.group.visibility = View.GONE
                binding.retryButton.visibility = View.VISIBLE
                binding.channelList.visibility = View.GONE
            }
            LunaState.Settled.Refreshing,
            LunaState.Idle -> {
                binding.group.visibility = View.GONE
                binding.retryButton.visibility = View.GONE
                binding.channelList.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nothing is scrolled until a model has been bound.
        programModel?.also { model ->
            bindTimePosition(model)
        }
    }
}
