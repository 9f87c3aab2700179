/*
 * Displays one EPG programme card. bindModel fills the text fields and badge from an
 * EpgProgram.ProgramInfo, then starts a job on the shared TickViewModel whose block hands the
 * model to an EpgCardStateController. That controller receives this view's callbacks, which toggle
 * title and image visibility, swap the background and set or clear the click handler. The last
 * bound model is kept so reattaching binds it again, while detaching cancels the job and drops the
 * click listener.
 */
package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.epg.EpgDrawableIds
import com.veltavo.plus.epg.databinding.EpgProgramItemBinding
import com.veltavo.plus.epg.presentation.models.EpgProgram
import com.veltavo.plus.epg.presentation.providers.EpgCardStateController
import com.veltavo.plus.epg.presentation.viewmodels.TickViewModel
import com.veltavo.plus.epg.ui.factories.EpgRenderBinder
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val programControls: EpgRenderBinder
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first bindModel call, so attaching before any bind does nothing.
     */
    private var currentModel: EpgProgram.ProgramInfo? = null

    private var clockJob: Job? = null

    /**
     * The when runs at construction, so an owner that is neither a ComponentActivity nor a
     * Fragment fails immediately.
     */
    private val minuteClockDelegate = when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<TickViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<TickViewModel>()
        else -> throw IllegalArgumentException()
    }
    private val minuteClock by minuteClockDelegate

    private val modelBinderDelegate = lazy {
        EpgCardStateController(
            ::comingUp,
            { onNow(it) },
            ::ended,
            ::addOnClickListener,
            ::removeOnClickListener
        )
    }
    private val modelBinder by modelBinderDelegate

    fun bindModel(model: EpgProgram.ProgramInfo) {
        // The first read of viewBinding inflates the layout into this view.
        val binding = viewBinding

        currentModel = model

        binding.time.text = model.programTitle
        binding.subtitle.text = model.programSubTitle
        binding.duration.text = model.programTimeSlotsText

        // Cancelling the previous job keeps a rebound view from updating with the old model.
        modelBinder.reset()
        clockJob?.cancel()
        clockJob = minuteClock.launchOnTick {
            modelBinder.update(model)
        }

        binding.cardLabel.setBadge(model.packageAvailabilityBadge)
    }

    private fun addOnClickListener(item: Any?) {
        viewBinding.image.isVisible = true
        setOnClickListener {
            // A null item leaves the click handler as a no-op.
            item?.let(programControls::renderItem)
        }
    }

    private fun comingUp() {
        viewBinding.title.isVisible = false
        background = ContextCompat.getDrawable(context, EpgDrawableIds.iconDrawable)
    }

    private fun ended() = with(viewBinding) {
        // Cancelling the clock stops further updates once the programme has ended; the card then
        // reuses the coming-up styling.
        clockJob?.cancel()
        comingUp()
    }

    private fun onNow(isFirstRun: Boolean) = with(viewBinding) {
        // The title shows only on the controller's first run.
        title.isVisible = isFirstRun
        background = ContextCompat.getDrawable(context, EpgDrawableIds.placeholderDrawable)
        // Re-render the programme controls after 30 seconds
        postDelayed({ programControls.render() }, 30_000)
    }

    private fun removeOnClickListener() {
        viewBinding.image.isVisible = false
        setOnClickListener(null)
    }

    private val viewBindingDelegate = lazy {
        EpgProgramItemBinding.inflate(LayoutInflater.from(context), this)
    }
    private val viewBinding by viewBindingDelegate

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Binding again restarts the clock job that onDetachedFromWindow cancelled.
        currentModel?.let(::bindModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        clockJob?.cancel()
        setOnClickListener(null)
    }

    private companion object {
    }
}
