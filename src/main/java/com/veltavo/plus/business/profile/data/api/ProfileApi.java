/*
 * Profile data source whose suspend calls each return a Kotlin Result. It clears, saves, updates
 * and fetches stored profiles, fetches the active profile and selects one by id. It also streams
 * profiles through a Flow.
 */
package com.veltavo.plus.business.profile.data.api;

import com.veltavo.plus.business.profile.data.models.ProfileStored;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProfileApi {
    Object clearProfiles(Continuation<? super Result<Unit>> continuation);

    Object fetchActiveProfile(Continuation<? super Result<ProfileStored>> continuation);

    Object fetchProfiles(Continuation<? super Result<? extends List<ProfileStored>>> continuation);

    /**
     * The Flow emits single ProfileStored values, whereas fetchProfiles returns a list.
     */
    Flow<ProfileStored> observeProfiles();

    Object saveProfiles(List<ProfileStored> profiles, Continuation<? super Result<Unit>> continuation);

    Object selectProfile(String profileId, Continuation<? super Result<Unit>> continuation);

    Object updateProfiles(List<ProfileStored> profiles, Continuation<? super Result<Unit>> continuation);
}
