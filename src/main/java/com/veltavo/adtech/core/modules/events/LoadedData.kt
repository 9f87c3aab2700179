/*
 * Sealed base for loaded results, each subtype supplying a display name.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ModelMarker

sealed class LoadedData : ModelMarker {
    abstract val name: String
}
