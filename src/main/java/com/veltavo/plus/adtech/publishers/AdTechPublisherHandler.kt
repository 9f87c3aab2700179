/*
 * Provides ad tech publishers as video plugins, with a stream of ad tech state and a reset.
 */
package com.veltavo.plus.adtech.publishers

import com.veltavo.luna.features.videoplugins.VideoPluginProvider
import com.veltavo.plus.adtech.state.AdTechState
import kotlinx.coroutines.flow.Flow

interface AdTechPublisherHandler<T : AdTechPublisher> : VideoPluginProvider<T> {
    val stateFlow: Flow<AdTechState>

    fun reset()
}
