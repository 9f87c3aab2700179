/*
 * Two load requests: one wraps a Video, the other a Channel, each as a data class.
 */
package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video

sealed class LoadAction {
    data class LoadVideo(val video: Video) : LoadAction()
    data class LoadChannel(val channel: Channel) : LoadAction()
}
