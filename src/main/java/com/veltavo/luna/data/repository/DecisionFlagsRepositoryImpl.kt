/*
 * Declares a PlaceholderRepository implementation with no members of its own, built from a client
 * holder, a decision mapper and a dispatcher provider, of which only dispatcherProvider is kept as
 * a property.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.data.SonicClientHolder
import com.veltavo.luna.data.mappers.SLabsDecisionMapper
import com.veltavo.luna.domain.repository.PlaceholderRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers

internal class DecisionFlagsRepositoryImpl(
    labsClientProvider: SonicClientHolder,
    sDecisionFlagsMapper: SLabsDecisionMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : PlaceholderRepository
