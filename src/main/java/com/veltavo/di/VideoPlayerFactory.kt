/*
 * Builds the VideoPlayerController by resolving thirteen collaborators from the given Koin scope
 * into locals and then passing all of them to its constructor. Every lookup runs first, so a
 * missing definition makes Koin throw before the controller exists. The ParametersHolder is never
 * read.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.audio.AudioTracksController
import com.veltavo.captions.CaptionTrackSelector
import com.veltavo.cast.CastController
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.veltavo.partners.PartnerView
import com.veltavo.playlist.PlaylistRepository
import com.veltavo.presenter.PlayerPresenter
import com.veltavo.tracks.selection.TrackSelectionPresenter2
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoPlayerFactory : Function2<Scope, ParametersHolder, VideoPlayerController> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): VideoPlayerController {
        // Dependencies are resolved in this order before the controller is built
        val playerEventBridge: PlayerEventBridge = `$this$scoped`.get(PlayerEventBridge::class, null, null)
        val playlistRepository: PlaylistRepository = `$this$scoped`.get(PlaylistRepository::class, null, null)
        // If ExoPlayerController is bound as scoped, this is the same instance that the
        // seek-recovery and behind-live-window factories receive from this scope.
        val exoPlayerController: ExoPlayerController = `$this$scoped`.get(ExoPlayerController::class, null, null)
        val trackSelectionPresenter: TrackSelectionPresenter2 = `$this$scoped`.get(TrackSelectionPresenter2::class, null, null)
        val castController: CastController = `$this$scoped`.get(CastController::class, null, null)
        val playerPresenter: PlayerPresenter = `$this$scoped`.get(PlayerPresenter::class, null, null)
        val partnerView: PartnerView = `$this$scoped`.get(PartnerView::class, null, null)
        val videoAboutToEndManager: VideoAboutToEndManager = `$this$scoped`.get(VideoAboutToEndManager::class, null, null)
        // The media session connector and metadata builder factories also resolve this converter.
        // A scoped binding therefore gives all of them one shared instance.
        val playbackTimeConverter: PlaybackTimeConverter = `$this$scoped`.get(PlaybackTimeConverter::class, null, null)
        // If DebugTrackerProviderFactory supplies this definition, resolving it here also resolves
        // the segment, error and tracks trackers.
        val debugInformationTrackerProvider: DebugInformationTrackerProvider = `$this$scoped`.get(DebugInformationTrackerProvider::class, null, null)
        val audioTracksController: AudioTracksController = `$this$scoped`.get(AudioTracksController::class, null, null)
        val captionTrackSelector: CaptionTrackSelector = `$this$scoped`.get(CaptionTrackSelector::class, null, null)
        val skipSectionManager: SkipSectionManager = `$this$scoped`.get(SkipSectionManager::class, null, null)
        // Positional arguments follow the constructor's order, not the resolution order above:
        // partnerView comes before castController, and skipSectionManager comes before
        // playbackTimeConverter. The last four are passed by name, so playerPresenter is passed as
        // discoveryPlayerPresenter, audioTracksController as audioTrackManager and
        // captionTrackSelector as captionTrackManager.
        return VideoPlayerController(
            playerEventBridge,
            playlistRepository,
            exoPlayerController,
            trackSelectionPresenter,
            partnerView,
            castController,
            videoAboutToEndManager,
            skipSectionManager,
            playbackTimeConverter,
            discoveryPlayerPresenter = playerPresenter,
            debugInformationTrackerProvider = debugInformationTrackerProvider,
            audioTrackManager = audioTracksController,
            captionTrackManager = captionTrackSelector,
        )
    }
}
