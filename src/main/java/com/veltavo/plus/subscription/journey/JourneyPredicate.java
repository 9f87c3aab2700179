/*
 * Single-method boolean check with no arguments; JourneyConditionImpl answers true.
 */
package com.veltavo.plus.subscription.journey;

public interface JourneyPredicate {
    boolean invoke();
}
