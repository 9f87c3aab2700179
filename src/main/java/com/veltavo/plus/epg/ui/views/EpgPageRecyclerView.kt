package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

/**
 * The list of one guide page.
 */
class EpgPageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VerticalGridView(context, attrs)
