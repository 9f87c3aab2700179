package com.veltavo.plus.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Removes support for pull down refresh of a contained list view
 * @param context view context
 * @param attrs attributes, may be null
 */
internal class AlwaysDisabledSwipeToRefresh(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    init {
        isEnabled = false
    }

    /**
     * Whatever the caller passes, the layout stays disabled, so no pull gesture can start a
     * refresh.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(false)
    }

    /**
     * Ignored so that no refresh indicator is ever shown, even when set from code.
     */
    override fun setRefreshing(refreshing: Boolean) {
        // do nothing
    }
}
