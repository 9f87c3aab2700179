/*
 * A model event that carries only the stream position it refers to.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ModelMarker

interface StreamPositionEvent : ModelMarker {

    val streamPosition: StreamPosition
}
