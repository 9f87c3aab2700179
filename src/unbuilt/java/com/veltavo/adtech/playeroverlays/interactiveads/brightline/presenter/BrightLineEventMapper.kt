/*
 * Turns the player's ad, fullscreen and state events into presenter events for the adapter. A scan
 * keeps a pair made of the latest event and a display flag; only pairs with the flag set pass, and
 * only their present values go on. A matching ad start sets the flag and any other ad start clears
 * it, so pause and ad-complete give Idle only while the flag still stands from a matching start, a
 * prepare or a release.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter

import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.playeroverlays.interactiveads.InteractiveAdsOverlayView
import com.veltavo.videoplayer.common.core.PlayerCommand
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.plugin.ads.AdPayload2
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import io.reactivex.Observable

/**
 * Holds no event and display off, so nothing passes until some event sets the flag.
 */
internal val INITIAL_STATE: Pair<BrightLinePresenter.BrightLinePresenterEvent?, Boolean> = null to false

internal fun mapBrightLinePresenterEvents(
    player: PlayerObservables,
    overlayView: InteractiveAdsOverlayView
) = Observable.merge(
    player.adEventObservable,
    player.fullscreenModeObservable,
    player.playerStateObservable
)
    .scan(INITIAL_STATE) { previous, event -> reduceEvent(overlayView, previous, event) }
    .filter { (_, display) -> display }
    .map { (event, _) -> event.toOptionalResult() }
    .ofType(OptionalResult.Some::class.java)
    .map(ValueExtractor)

@Suppress("ComplexMethod")
private fun reduceEvent(
    overlayView: InteractiveAdsOverlayView,
    previous: Pair<BrightLinePresenter.BrightLinePresenterEvent?, Boolean>,
    event: Any,
): Pair<BrightLinePresenter.BrightLinePresenterEvent?, Boolean> {
    // Pause, ad-complete and unmatched events carry this flag forward; only ad starts, prepare and
    // release set it.
    val shouldDisplayPrevious = previous.second

    return when (event) {
        is AdEvent.AdStart -> {
            val data = event.data as AdPayload2.AdEventData.AdDetails
            val url: String? = data.subtitle
            val adSystem: String? = data.title
            // A ShowAd needs both the subtitle, used as the creative, and the title, used as the
            // provider, and the title must be one of the two accepted names; the first of the two
            // marks a selector ad.
            if (url != null && adSystem != null &&
                (adSystem == "branelio_selector" || adSystem == "branelio")
            ) {
                BrightLinePresenter.BrightLinePresenterEvent.ShowAd(
                    adSystem,
                    url,
                    overlayView,
                    BrightLinePresenter.BrightLinePresenterEvent.ShowAd.AdMetaData(
                        data.offset ?: data.duration, adSystem == "branelio_selector"
                    )
                ) to true
            } else {
                null to false
            }
        }
        is PlayerEvent2.PlaybackPause -> BrightLinePresenter.BrightLinePresenterEvent.Idle to shouldDisplayPrevious
        is AdEvent.AdComplete ->
            BrightLinePresenter.BrightLinePresenterEvent.Idle to shouldDisplayPrevious
        is PlayerCommand.Release -> BrightLinePresenter.BrightLinePresenterEvent.PlayerStateChange(
            true,
            overlayView
        ) to true
        is PlayerCommand.Prepare -> BrightLinePresenter.BrightLinePresenterEvent.PlayerStateChange(
            false,
            overlayView
        ) to true
        else -> null to shouldDisplayPrevious
    }
}
