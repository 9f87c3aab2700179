/*
 * Copies the playable start and end of an availability window into the video presentation model,
 * field for field, with no other change.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.AvailabilityWindow
import com.veltavo.plus.presentation.video.models.VideoAvailabilityWindow

object VideoWindowMapper : Function1<AvailabilityWindow, VideoAvailabilityWindow> {
    override fun invoke(window: AvailabilityWindow): VideoAvailabilityWindow =
        VideoAvailabilityWindow(
            playableStart = window.playableStart,
            playableEnd = window.playableEnd
        )
}
