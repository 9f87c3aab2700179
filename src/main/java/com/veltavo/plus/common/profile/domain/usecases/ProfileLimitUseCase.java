package com.veltavo.plus.common.profile.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Determines whether the current user has reached the profile limit.
 */
public interface ProfileLimitUseCase {
    /**
     * Result holds true once the limit is reached.
     */
    Object hasReachedLimit(Continuation<? super Result<Boolean>> continuation);
}
