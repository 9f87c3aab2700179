/*
 * Answers, as a plain boolean, whether a FrictionlessSubscription is eligible.
 */
package com.veltavo.plus.common.config.data.mappers;

import com.veltavo.plus.config.domain.models.FrictionlessSubscription;

public interface FrictionlessMapper {
    boolean isEligible(FrictionlessSubscription frictionlessSubscription);
}
