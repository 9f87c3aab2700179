/*
 * JourneyPredicate that always returns true, without state or inputs.
 */
package com.veltavo.plus.subscription.journey.mappers;

import com.veltavo.plus.subscription.journey.JourneyPredicate;

public final class JourneyConditionImpl implements JourneyPredicate {
    @Override // com.veltavo.plus.subscription.journey.JourneyPredicate
    public boolean invoke() {
        return true;
    }
}
