/*
 * Holds a beacon URL and exposes it as DataProvider's url.
 */
package com.veltavo.adtech.freewheel.videoview.domain

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.core.models.DataProvider

data class VideoViewBeacon(
    override val url: CreativeRef
): DataProvider
