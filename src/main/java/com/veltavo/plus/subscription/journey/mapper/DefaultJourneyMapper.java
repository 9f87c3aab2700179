/*
 * JourneyMapper that always answers true, holding no state and reading no input.
 */
package com.veltavo.plus.subscription.journey.mapper;

import com.veltavo.plus.subscription.journey.presentation.mappers.JourneyMapper;

public final class DefaultJourneyMapper implements JourneyMapper {
    @Override // com.veltavo.plus.subscription.journey.presentation.mappers.JourneyMapper
    public boolean invoke() {
        return true;
    }
}
