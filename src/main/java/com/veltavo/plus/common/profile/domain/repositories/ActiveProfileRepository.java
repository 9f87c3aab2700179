/*
 * Suspending contract whose active-profile fetch yields a Result wrapping a
 * ContentRestrictionLevel rather than a whole profile.
 */
package com.veltavo.plus.common.profile.domain.repositories;

import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ActiveProfileRepository {
    /**
     * Fetches the current active profile.
     */
    Object fetchActiveProfile(Continuation<? super Result<ContentRestrictionLevel>> continuation);
}
