/*
 * Turns the player's video size callbacks into VideoSize2 values on a subject; subscribers get
 * only sizes reported after they subscribe.
 */
package com.veltavo.exoplayer

import com.veltavo.videoplayer.common.core.VideoSize2
import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VideoSizeListener : Player.Listener {

    private val videoSizeSubject = PublishSubject.create<VideoSize2>()

    fun getVideoSizes(): Observable<VideoSize2> = videoSizeSubject

    /**
     * Only width and height are carried over.
     */
    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
        videoSizeSubject.onNext(
            VideoSize2(
                videoSize.width,
                videoSize.height
            )
        )
    }

}
