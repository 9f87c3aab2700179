package com.veltavo.di

import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.presenter.BasePlayerPresenter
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
object AdPresenterFactory : (Scope, ParametersHolder) -> BasePlayerPresenter {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BasePlayerPresenter =
        PlayerPresenter(
            playerController = scope.get<ExoPlayerController>(),
            playbackEventFilter = scope.get<PlaybackEventFilter>(),
            playbackTimeConverter = scope.get<PlaybackTimeConverter>(),
            resourceHelper = scope.get<ResourceHelper>(),
            hdmiModeSwitcher = scope.get<HdmiModeSwitcher>()
        )
}
