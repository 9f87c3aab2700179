/*
 * Inflates the player error overlay layout into this frame at construction; the binding is not
 * kept, so its views are reached only through the hierarchy.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veltavo.plus.databinding.PlayerErrorOverlayBinding

class PlayerErrorOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        PlayerErrorOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
