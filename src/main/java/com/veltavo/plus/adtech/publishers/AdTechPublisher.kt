package com.veltavo.plus.adtech.publishers

import com.veltavo.luna.features.videoplugins.VideoPluginInfo

interface AdTechPublisher : VideoPluginInfo {
    val id: String

    /**
     * Publishers are keyed by their id as video plugins.
     */
    override val key: String get() = id
}
