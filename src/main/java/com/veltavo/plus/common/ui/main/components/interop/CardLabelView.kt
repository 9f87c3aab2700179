/*
 * FrameLayout wrapper that forwards badges to an inner CardLabelComposeView and attaches that view
 * as its only child each time it joins a window.
 */
package com.veltavo.plus.common.ui.main.components.interop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import arrow.core.Option
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

class CardLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val composeView = CardLabelComposeView(context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    fun setBadge(badge: Option<VideoCardBadge>) {
        composeView.setBadge(badge)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching leaves the compose view as a child, and adding a view that already has a
        // parent throws, so it is removed first.
        removeAllViews()
        addView(composeView)
    }
}
