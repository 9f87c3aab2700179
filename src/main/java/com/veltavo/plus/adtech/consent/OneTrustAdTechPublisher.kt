/*
 * Publishes OneTrust consent metadata when the consent UI closes, both through a replay subject
 * for plugins and through a shared flow of state updates. The constructor registers a closed
 * listener whose callback rebuilds metadata from the current consent statuses and then unregisters
 * itself, so only the first close publishes automatically. Each publish pushes to the subject
 * synchronously and emits the state from a separate coroutine.
 */
package com.veltavo.plus.adtech.consent

import com.veltavo.adtech.core.models.OneTrustMetadata
import com.veltavo.plus.adtech.publishers.AdTechPublisher
import com.veltavo.plus.adtech.publishers.AdTechPublisherHandler
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.adtech.state.AdTechState.OneTrustMetadataUpdate
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacy.consent.ConsentCallbackListener
import com.veltavo.plus.legacy.consent.OneTrustWrapper
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The [AdTechPublisherHandler] implementation to publish OneTrust meta data.
 */
class OneTrustAdTechPublisher(
    private val oneTrustWrapper: OneTrustWrapper,
    private val adTechOneTrustMetadataFactory: AdTechOneTrustMetadataFactory,
    private val dispatcherProvider: CoroutineDispatchers,
    eventListener: ConsentCallbackListener
) : AdTechPublisherHandler<AdTechPublisher> {
    /**
     * Replays every published item to late subscribers, so plugins that subscribe after a close
     * still receive it.
     */
    private val metaDataSubject: ReplaySubject<AdTechPublisher> = ReplaySubject.create()

    /**
     * Has no replay, so collectors that start after an emit never see that update.
     */
    private val mutableStateFlow = MutableSharedFlow<AdTechState>()
    override val stateFlow: Flow<AdTechState> = mutableStateFlow

    init {
        eventListener.callback = {
            reset()
            oneTrustWrapper.removeClosedListener(eventListener)
        }
        oneTrustWrapper.addClosedListener(eventListener)
    }

    override fun observePlugins(): ReplaySubject<AdTechPublisher> = metaDataSubject

    override fun reset() {
        // A null result from the factory skips publishing entirely.
        adTechOneTrustMetadataFactory.buildMetaData(oneTrustWrapper.getConsentStatuses())
            ?.also { metaData -> publishMetaData(metaData) }
    }

    private fun publishMetaData(data: Any) {
        metaDataSubject.onNext(AdTechOneTrustMeta("AdTechOneTrustCMP", data))
        CoroutineScope(dispatcherProvider.default).launch {
            mutableStateFlow.emit(OneTrustMetadataUpdate(data as? OneTrustMetadata))
        }
    }

    private data class AdTechOneTrustMeta(
        override val id: String,
        override var data: Any
    ) : AdTechPublisher
}
