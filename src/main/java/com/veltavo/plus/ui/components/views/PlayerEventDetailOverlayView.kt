/*
 * Inflates the live event detail overlay into this frame at construction and, as a Koin component,
 * can resolve a live label formatter on demand.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veltavo.plus.databinding.PlayerEventDetailOverlayBinding
import com.veltavo.plus.presentation.viewmodel.player.LiveLabelFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerEventDetailOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    init {
        PlayerEventDetailOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The inject delegate is lazy, so Koin looks up the formatter on first access, not when the
     * view is built.
     */
    private val playerEventDetailOverlayHelper by inject<LiveLabelFormatter>()
}
