package com.veltavo.plus.common.ui.television

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SideNavConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // Keeps focus from moving further left out of the side navigation
    override fun focusSearch(direction: Int): View? = if (direction == FOCUS_LEFT) {
        null
    } else {
        super.focusSearch(direction)
    }
}
