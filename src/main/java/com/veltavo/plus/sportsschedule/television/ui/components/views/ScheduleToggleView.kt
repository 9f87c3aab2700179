/*
 * A button that flips a local selected flag on each tap, changes its label and selected state to
 * match, and then calls emitEvent on the schedule view model. Taps do nothing until
 * bindClickListener is called. The view model delegate is picked when the view is built, so an
 * owner that is neither a ComponentActivity nor a Fragment throws IllegalArgumentException during
 * construction.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.sportsschedule.television.TelevisionThemeIds
import com.veltavo.plus.sportsschedule.television.databinding.TelevisionRelativeBinding
import com.veltavo.plus.sportsschedule.television.presentation.viewmodel.ScheduleViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleToggleView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val viewModelStoreOwner: ViewModelStoreOwner
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = TelevisionRelativeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lives only in this view and starts false; it is not read from the view model.
     */
    private var selected = false

    // The view model is scoped to the hosting activity or fragment.
    private val viewModel: ScheduleViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<ScheduleViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<ScheduleViewModel>()
        else -> throw IllegalArgumentException()
    }

    fun bindClickListener() {
        // Calling this again replaces the listener rather than adding a second one.
        binding.button.setOnClickListener { onToggleClick(it) }
    }

    private fun onToggleClick(view: View) {
        selected = !selected
        // The cast holds because binding.button is the only view given this listener.
        updateButton(view as Button, selected)
        viewModel.emitEvent()
    }

    fun updateButton(button: Button, isSelected: Boolean) {
        // true shows primaryThemeRes and false shows overlayThemeRes.
        val text = if (isSelected) TelevisionThemeIds.primaryThemeRes else TelevisionThemeIds.overlayThemeRes
        button.text = button.resources.getString(text)
        // Also sets the button's selected state, which state-list resources on the button can
        // react to.
        button.isSelected = isSelected
    }
}
