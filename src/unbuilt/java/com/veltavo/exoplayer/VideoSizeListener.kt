package com.veltavo.exoplayer

import com.veltavo.videoplayer.common.core.VideoSize
import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject as c

class VideoSizeListener : Player.Listener {

    private val videoSizeSubject = c.e<VideoSize>()

    fun getVideoSizes(): Observable<VideoSize> = videoSizeSubject

    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
        // Only width and height are carried into the app's VideoSize; other fields of ExoPlayer's
        // value are not passed on.
        videoSizeSubject.onNext(
            VideoSize(
                width = videoSize.width,
                height = videoSize.height
            )
        )
    }

}
