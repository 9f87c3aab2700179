/*
 * Bridges ad-tech publishers into a session state store. initialize subscribes the publishers to
 * the video plugins feature, then launches one coroutine per publisher that dispatches each
 * emitted state to the reducer. Calling initialize again first cancels the earlier collectors.
 * release cancels them and resets every publisher.
 */
package com.veltavo.plus.adtech

import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.luna.features.videoplugins.VideoPluginsFeature
import com.veltavo.plus.adtech.publishers.AdTechPublisherHandler
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.adtech.state.AdTechStateStore
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AdTechManager(
    private val videoFeature: VideoPluginsFeature,
    private val publishers: List<AdTechPublisherHandler<*>>,
    private val dispatcherProvider: CoroutineDispatchers,
    private val sessionMetadataReducer: AdTechStateStore<SessionState, AdTechState>
) : AdTechSessionListener {
    private var collectorScope: CoroutineScope? = null

    override suspend fun initialize() {
        videoFeature.subscribeMetaPublishers(publishers)
        collectorScope?.cancel()
        // SupervisorJob keeps one failing collector from cancelling the others in the same scope.
        val scope = CoroutineScope(dispatcherProvider.default + SupervisorJob())
        collectorScope = scope
        publishers.forEach {
            // Each collector runs in the session scope on the default dispatcher and keeps collecting
            // after this method returns, until release cancels it.
            scope.launch {
                it.stateFlow.collect { state ->
                    sessionMetadataReducer.dispatch(state)
                }
            }
            it.reset()
        }
    }

    override fun release() {
        videoFeature.subscribeMetaPublishers(publishers)
        collectorScope?.cancel()
        // Cleared so a later release or initialize finds no old scope to cancel.
        collectorScope = null
        publishers.forEach { it.reset() }
    }
}
