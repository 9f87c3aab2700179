/*
 * Passes playhead requests straight to the PlayerDataSource, always with false as the last
 * argument, and adds no caching or adjustment to the positions it returns.
 */
package com.veltavo.adtech.integrations.player.helpers

import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import io.reactivex.Observable

internal class PlayerApiPlayheadProvider(private val playerApi: PlayerDataSource) : ContentModelSource {

    override fun getContentModel(): MediaPosition {
        return playerApi.getPlayHeadPosition(false)
    }

    override fun getContentModelWindow(windowStartMillis: Long, windowEndMillis: Long): Observable<MediaPosition> {
        return playerApi.getPlayerPositionObservable(windowStartMillis, windowEndMillis, false)
    }
}
