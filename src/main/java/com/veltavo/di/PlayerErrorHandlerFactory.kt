/*
 * Assembles a PlayerErrorHandler mostly from parameters supplied by the caller. Only the
 * CastInteractor is added from the resolving scope.
 */
package com.veltavo.di

import com.veltavo.errors.ErrorReporter
import com.veltavo.errors.ErrorView
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.connectivity.NetworkMonitor
import com.veltavo.utils.connectivity.NetworkStatus
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerErrorHandlerFactory : (Scope, ParametersHolder) -> PlayerErrorHandler {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerErrorHandler {
        // Parameters are read by position, so the caller must pass them in this order: ErrorView,
        // ErrorReporter, VideoPlayerController, NetworkMonitor, NetworkStatus.
        val playerView = params.elementAt<ErrorView>(0, ErrorView::class)
        val errorView = params.elementAt<ErrorReporter>(1, ErrorReporter::class)
        val player = params.elementAt<VideoPlayerController>(2, VideoPlayerController::class)
        val connectivityProvider = params.elementAt<NetworkMonitor>(3, NetworkMonitor::class)
        val streamOverMobileUseCase = params.elementAt<NetworkStatus>(4, NetworkStatus::class)
        val castInteractor = scope.get<CastInteractor>()
        // Unlike the other factories in this package, this one takes the player from the
        // parameters instead of the "playerSession" scope.
        return PlayerErrorHandler(playerView, errorView, player, connectivityProvider, streamOverMobileUseCase, castInteractor)
    }
}
