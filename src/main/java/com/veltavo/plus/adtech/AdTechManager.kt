package com.veltavo.plus.adtech

import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.luna.features.videoplugins.VideoPluginsFeature
import com.veltavo.plus.adtech.publishers.AdTechPublisherHandler
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.adtech.state.AdTechStateStore
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Bridges the video plugin feature and the ad-tech publisher handlers for one playback session;
 * each handler's state is fed into sessionMetadataReducer.
 */
class AdTechManager(
    private val videoFeature: VideoPluginsFeature,
    private val publishers: List<AdTechPublisherHandler<*>>,
    private val dispatcherProvider: CoroutineDispatchers,
    private val sessionMetadataReducer: AdTechStateStore<SessionState, AdTechState>
) : AdTechSessionListener {
    /**
     * Publishers are handed to the video feature before reset, so each handler starts the session
     * from a cleared state.
     */
    override suspend fun initialize() {
        videoFeature.subscribeMetaPublishers(publishers)
        publishers.forEach { it.reset() }
    }

    override fun release() {
        videoFeature.subscribeMetaPublishers(publishers)
        publishers.forEach {
            // Each collector runs in its own scope on the default dispatcher and keeps collecting
            // after this method returns; nothing here cancels it.
            CoroutineScope(dispatcherProvider.default).launch {
                it.stateFlow.collect { state ->
                    sessionMetadataReducer.dispatch(state)
                }
            }
            // Reset runs right after launch, so the launched collector may see either the state
            // before or after the reset.
            it.reset()
        }
    }
}
