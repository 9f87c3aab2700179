/*
 * Suspending network contract: fetchProfile takes a forceRemoteResolve flag and yields a Result of
 * LegacyProfile; updateProfile sends profile and avatar ids.
 */
package com.veltavo.plus.common.profile.data.network;

import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProfileNetworkService {
    Object fetchProfile(boolean forceRemoteResolve, Continuation<? super Result<LegacyProfile>> continuation);

    Object updateProfile(String profileId, String avatarId, Continuation<? super Result<Unit>> continuation);
}
