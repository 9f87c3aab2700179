/*
 * Operations on the current user: fetch, update, logout and the anonymity check suspend through a
 * Continuation and complete with a kotlin Result, while both ids stream as Flows.
 */
package com.veltavo.plus.user.me.data.api;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.veltavo.plus.user.me.data.api.models.UserStored;

public interface UserMeApi {
    Object fetchMe(Continuation<? super Result<UserStored>> continuation);

    Flow<String> observeId();

    Flow<String> observeSelectedProfileId();

    Object isAnonymous(Continuation<? super Result<Boolean>> continuation);

    Object logout(Continuation<? super Result<Unit>> continuation);

    Object updateMe(UserStored userStored, Continuation<? super Result<Unit>> continuation);
}
