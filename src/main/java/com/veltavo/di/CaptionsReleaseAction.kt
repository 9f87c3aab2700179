/*
 * Releases the given CaptionTrackSelector when invoked and does nothing for null.
 */
package com.veltavo.di

import com.veltavo.captions.CaptionTrackSelector

object CaptionsReleaseAction : Function1<CaptionTrackSelector?, Unit> {
    override fun invoke(p1: CaptionTrackSelector?) {
        p1?.release()
    }
}
