/*
 * Turns banner view actions into the composed banner UI state, which is held in one state flow.
 * dispatch picks the reducer for the action type and emits its result. Each reducer reads the
 * current state, so the outcome depends on what was shown before. The state starts hidden, and no
 * action here returns it to hidden.
 */
package com.veltavo.banners.presentation.state

import com.veltavo.compositions.banners.presentation.BannerState as ComposedBannerState
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class BannerStateStore(
    private val dispatcherProvider: CoroutineDispatchers
) : MviStore<ComposedBannerState, BannerState> {
    override val state = MutableStateFlow<ComposedBannerState>(ComposedBannerState.HiddenBannerState)

    /**
     * Reducing and emitting run on the default dispatcher; the caller suspends until the new state
     * is set.
     */
    override suspend fun dispatch(action: BannerState) {
        withContext(dispatcherProvider.default) {
            state.emit(
                when (action) {
                    is BannerState.DisplayBanner -> action.reduceDisplayBanner()
                    is BannerState.DisplayDismissibleBanner -> action.reduceDismissibleBanner()
                }
            )
        }
    }

    /**
     * From hidden or dismissible, builds a fresh basic banner; from basic, copies it, so any
     * fields other than title and subtitle are kept.
     */
    private fun BannerState.DisplayBanner.reduceDisplayBanner(): ComposedBannerState.BasicBannerState {
        return when (val reduced = state.value) {
            is ComposedBannerState.HiddenBannerState,
            is ComposedBannerState.DismissibleBannerState -> ComposedBannerState.BasicBannerState(
                title = title,
                subtitle = this.subtitle
            )
            is ComposedBannerState.BasicBannerState -> reduced.copy(
                title = title,
                subtitle = this.subtitle
            )
        }
    }

    /**
     * From hidden or basic, creates a dismissible banner with empty action text. From dismissible,
     * copies it, keeping its action text but replacing the callbacks and the inner title and
     * subtitle.
     */
    private fun BannerState.DisplayDismissibleBanner.reduceDismissibleBanner(): ComposedBannerState.DismissibleBannerState {
        return when (val reduced = state.value) {
            is ComposedBannerState.HiddenBannerState,
            is ComposedBannerState.BasicBannerState -> ComposedBannerState.DismissibleBannerState(
                action = "",
                onDismissClick = dismissAction,
                onActionClick = ctaAction,
                bannerState = ComposedBannerState.BasicBannerState(
                    title = title,
                    subtitle = subtitle
                )
            )
            is ComposedBannerState.DismissibleBannerState -> reduced.copy(
                onDismissClick = dismissAction,
                onActionClick = ctaAction,
                bannerState = ComposedBannerState.BasicBannerState(title = this.title, subtitle = this.subtitle)
            )
        }
    }
}
