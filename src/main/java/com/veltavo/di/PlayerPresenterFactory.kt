/*
 * Koin definition that builds the player presenter as a DiscoveryPlayerPresenterDelegate from the
 * player controller, playback event filter, time converter, resource helper and HDMI mode
 * switcher.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.presenter.DiscoveryPlayerPresenterDelegate
import com.veltavo.presenter.PlaybackEventFilter
import com.veltavo.presenter.PlayerPresenter
import com.veltavo.utils.ResourceHelper
import com.veltavo.utils.hdmi.mode.HdmiModeSwitcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a PlayerPresenter typed as BasePlayerPresenter, so callers resolve it by the base type.
 * Every dependency comes from the same scope.
 */
object PlayerPresenterFactory : (Scope, ParametersHolder) -> PlayerPresenter {
    /**
     * Each dependency is fetched with scope.get, so a missing binding fails resolution right here;
     * the parameters holder is never read.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlayerPresenter =
        DiscoveryPlayerPresenterDelegate(
            exoPlayerWrapper = scope.get<ExoPlayerController>(),
            playerEventsCoordinator = scope.get<PlaybackEventFilter>(),
            playerTimeConversionUtil = scope.get<PlaybackTimeConverter>(),
            resourcesWrapper = scope.get<ResourceHelper>(),
            hdmiModeSwitcher = scope.get<HdmiModeSwitcher>()
        )
}
