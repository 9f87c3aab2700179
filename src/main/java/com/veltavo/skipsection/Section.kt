/*
 * Models the two skippable parts of playback, intro and recap, each carrying whether the skip
 * offer should show and an optional marker bounding it.
 */
package com.veltavo.skipsection

import com.veltavo.videoplayer.common.contentmodel.SkipMarker

sealed class Section(open val show: Boolean, open val skipMetadata: SkipMarker?) {

    data class Intro(
        override val show: Boolean,
        override val skipMetadata: SkipMarker? = null
    ) : Section(show, skipMetadata)

    data class Recap(
        override val show: Boolean,
        override val skipMetadata: SkipMarker? = null
    ) : Section(show, skipMetadata)
}
