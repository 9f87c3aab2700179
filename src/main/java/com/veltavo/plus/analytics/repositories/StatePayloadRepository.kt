package com.veltavo.plus.analytics.repositories

import com.veltavo.android.events.payloads.StatePayload
import com.veltavo.android.events.payloads.enums.StateNameType
import com.veltavo.plus.analytics.services.AnalyticsService

/**
 * Define a type of a given provider
 */
private typealias Provider = (String, StateNameType, StatePayload.ActionType) -> StatePayload

/**
 * A repository for state payload related to analytics.
 *
 * @property screenInfoRepository A repository for screen info to provide context for the analytics.
 * @property discoveryEventTracker An implementation of [AnalyticsService] used for sending analytics data.
 */
public class StatePayloadRepository internal constructor(
    private val screenInfoRepository: ScreenTracker,
    private val discoveryEventTracker: AnalyticsService,
    private val statePayLoadProvider: Provider = DefaultStatePayloadProvider
) : AnalyticsHook {

    /**
     * Defines a default payload provider as a function type, responsible for providing an
     * instance of [StatePayload]. Used when no provider is passed in to the repository.
     */
    private object DefaultStatePayloadProvider : Provider {
        /**
         * Builds a StatePayload from the three arguments as given, adding no screen context.
         */
        override fun invoke(
            state: String, // The state value of the instance of [StatePayload] event.
            stateName: StateNameType, // The Status name of the instance of [StatePayload] event.
            action: StatePayload.ActionType // The action type of the instance of [StatePayload] event
        ): StatePayload = StatePayload(
            state,
            stateName,
            action
        )
    }

}
