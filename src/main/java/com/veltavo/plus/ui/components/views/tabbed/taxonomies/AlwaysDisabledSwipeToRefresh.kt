package com.veltavo.plus.ui.components.views.tabbed.taxonomies

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * [SwipeRefreshLayout] that always stays disabled and never shows the refresh indicator.
 */
class AlwaysDisabledSwipeToRefresh constructor (
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    init {
        isEnabled = false
    }

    /**
     * Any attempt to re-enable is forced back to false, so the init block's state cannot be undone
     * by callers or parent views.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(false)
    }

    /**
     * Ignoring the call keeps the indicator hidden even if a refresh is requested
     * programmatically.
     */
    override fun setRefreshing(refreshing: Boolean) { /*do not allow refreshing*/
    }
}
