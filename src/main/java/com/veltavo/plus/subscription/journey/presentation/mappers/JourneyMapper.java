/*
 * No-argument boolean check; DefaultJourneyMapper always answers true.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers;

public interface JourneyMapper {
    boolean invoke();
}
