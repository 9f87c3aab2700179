/*
 * Read-only cache interface that exposes one suspend lookup.
 */
package com.veltavo.plus.business.profile.domain.repository;

import com.veltavo.plus.business.profile.domain.models.Profile;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * The stored active profile.
 */
public interface ProfileCacheRepository {
    /**
     * The Result holds either a Profile or the failure.
     */
    Object getActiveProfile(Continuation<? super Result<? extends Profile>> continuation);
}
