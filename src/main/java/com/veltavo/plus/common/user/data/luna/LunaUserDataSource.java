/*
 * Declares suspending lookups for a user's link and subscription status, account and session IDs,
 * profile and token, each delivered inside a Kotlin Result so that failures arrive as values.
 */
package com.veltavo.plus.common.user.data.luna;

import com.veltavo.plus.user.me.domain.models.domain.User;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface LunaUserDataSource {
    Object checkLinked(Continuation<? super Result<Boolean>> continuation);

    Object checkSubscribed(Continuation<? super Result<Boolean>> continuation);

    Object fetchAccountId(Continuation<? super Result<String>> continuation);

    Object fetchSessionId(Continuation<? super Result<String>> continuation);

    Object fetchUserProfile(Continuation<? super Result<User>> continuation);

    Object fetchUserToken(Continuation<? super Result<String>> continuation);

    /**
     * This is the only check that yields a bare Boolean, so it has no way to carry a failure.
     */
    Object isLoggedIn(Continuation<? super Boolean> continuation);
}
