/*
 * Binds the journey predicate and mapper interfaces to their default implementations, with a new
 * instance per request.
 */
package com.veltavo.plus.subscription.journey.di

import com.veltavo.plus.subscription.journey.JourneyPredicate
import com.veltavo.plus.subscription.journey.mapper.DefaultJourneyMapper
import com.veltavo.plus.subscription.journey.mappers.JourneyConditionImpl
import com.veltavo.plus.subscription.journey.presentation.mappers.JourneyMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val journeyModule: Module = module {
    // The cast registers this under JourneyPredicate rather than JourneyConditionImpl, so callers
    // must request the interface type.
    factory { JourneyConditionImpl() as JourneyPredicate }

    factory { DefaultJourneyMapper() as JourneyMapper }
}
