/*
 * Hosts a Compose badge inside a classic Android view. View code pushes an optional badge through
 * setBadge into a state holder, and Content recomposes from it. Content draws the badge on the app
 * surface when one is present and draws nothing when it is absent.
 */
package com.veltavo.plus.common.ui.main.components.interop

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import com.veltavo.plus.common.ui.components.labels.Badge
import com.veltavo.plus.common.ui.theme.AppSurface
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

open class CardLabelComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts as none, so nothing shows until a badge is set; because this is compose state, each
     * write from setBadge schedules a recomposition of Content.
     */
    private val badgeState: MutableState<Option<VideoCardBadge>> = mutableStateOf(none())

    fun setBadge(badge: Option<VideoCardBadge>) {
        badgeState.value = badge
    }

    init {
        // Sample content for the layout editor preview
        if (isInEditMode) {
            badgeState.value = VideoCardBadge.Custom("Some Label", "#449922DD".some()).some()
        }
    }

    @Composable
    override fun Content() {
        when (val element = badgeState.value) {
            is None -> Unit
            is Some -> {
                // t is the value held by Arrow's Some.
                val value = element.t
                AppSurface {
                    Badge(value)
                }
            }
        }
    }
}
