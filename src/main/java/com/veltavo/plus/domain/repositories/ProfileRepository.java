/*
 * Suspend-style contract that stores a profile id and completes with Unit.
 */
package com.veltavo.plus.domain.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileRepository {

    Object saveProfileId(String profileId, Continuation<? super Unit> continuation);
}
