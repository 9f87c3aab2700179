/*
 * Fetches the one next video after a given video and keeps it, together with a playback reason, in
 * a single mutable NextVideo state that callers read back after the load succeeds.
 */
package com.veltavo.luna.domain.repository

import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.domain.NextVideo
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import com.veltavo.videoplayer.common.core.NextItemReason
import io.reactivex.Single

class NextVideosRepository(private val getNextVideosUseCase: GetNextVideosUseCase) {

    private var nextVideosState: NextVideo = NextVideo()

    /**
     * The state is replaced when this is called, not on subscription, so a failed or empty load
     * leaves no stale video; an empty list makes firstOrError emit an error.
     */
    fun loadNextVideos(videoId: String): Single<Video> {
        nextVideosState = NextVideo()
        return getNextVideosUseCase
            .getNextVideos(videoId, 1)
            .toObservable()
            .flatMapIterable { list -> list }
            .firstOrError()
            .doOnSuccess { video ->
                applyNextVideo(video)
            }
    }

    fun getNextVideosState(): Video? = nextVideosState.video

    /**
     * Reads and writes the playback reason on the current state object, so a value set before
     * loadNextVideos is lost when that call replaces the state.
     */
    var playerState: NextItemReason
        set(value) {
            nextVideosState.playbackType = value
        }
        get() = nextVideosState.playbackType

    private fun applyNextVideo(video: Video) {
        nextVideosState.video = video
    }
}
