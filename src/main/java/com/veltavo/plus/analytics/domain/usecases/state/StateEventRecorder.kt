/*
 * Internal class that only keeps a private AnalyticsHook reference and has no members of its own.
 */
package com.veltavo.plus.analytics.domain.usecases.state

import com.veltavo.plus.analytics.repositories.AnalyticsHook

internal class StateEventRecorder(
    private val stateEventRepository: AnalyticsHook,
)
