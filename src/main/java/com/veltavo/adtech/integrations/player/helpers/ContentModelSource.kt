/*
 * Supplies playhead positions, either as one current reading or as a stream bounded by start and
 * end milliseconds.
 */
package com.veltavo.adtech.integrations.player.helpers

import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import io.reactivex.Observable

interface ContentModelSource {
    fun getContentModel(): MediaPosition
    fun getContentModelWindow(windowStartMillis: Long, windowEndMillis: Long): Observable<MediaPosition>
}
