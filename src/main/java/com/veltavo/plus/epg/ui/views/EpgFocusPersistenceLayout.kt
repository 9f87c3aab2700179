package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The guide's root layout, a vertical stack of its tabs, pages, time bar and grid.
 */
class EpgFocusPersistenceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
